/*
 * Base screen for a vertical, paged sticker list inside a swipe-to-refresh layout, leaving
 * injection, click handling and the sticker flag to subclasses. onCreate injects, picks a light or
 * dark layout, binds views, obtains the view model of class T and feeds its stickers LiveData to
 * the adapter and its error state to an offline snackbar. Loading runs once at start, again after
 * a reset on each swipe, and whenever the endless scroll listener asks for more.
 */
package com.dalnetro.gabchat.ui.shopcontentlist

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.StickerAdapter
import com.dalnetro.gabchat.adapter.StickerHorizontalAdapter
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.utils.EndlessScrollListener
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.swiperefreshlayout.refreshes
import timber.log.Timber

abstract class ShopContentListActivity<T : ShopContentListViewModel> : BaseActivity {

    constructor() : super()
    /**
     * Subclasses need this constructor, because onCreate passes clazz to ViewModelProvider and the
     * no-argument constructor leaves it unset, so reading it there would throw.
     */
    constructor(clazz: Class<T>) : super() {
        this@ShopContentListActivity.clazz = clazz
    }

    private lateinit var clazz: Class<T>
    protected lateinit var stickerListTitle: TextView

    private lateinit var stickerListRoot: ConstraintLayout
    internal lateinit var stickerListSwipe: SwipeRefreshLayout

    internal lateinit var viewModel: T
    private lateinit var adapter: StickerHorizontalAdapter

    @Inject
    lateinit var shared: ISharedPreference

    private fun getContentView() =
            if (shared.nightMode) R.layout.activity_shop_content_list_dark
            else R.layout.activity_shop_content_list



    protected fun onSetTitle(title: String) {
        stickerListTitle.text = title
    }


    abstract fun onInject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, since getContentView reads the injected shared
        // preference.
        onInject()

        setContentView(getContentView())

        stickerListRoot = findViewById(R.id.sticker_list_root)
        stickerListTitle = findViewById(R.id.sticker_list_title)
        stickerListSwipe = findViewById(R.id.sticker_list_swipe)


        val toolbar = findViewById<Toolbar>(R.id.sticker_list_toolbar)
        val recycler = findViewById<RecyclerView>(R.id.sticker_list_rv)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)


        // Scoped to this activity, so the same view model instance and its loaded list survive
        // configuration changes.
        viewModel = ViewModelProvider(this@ShopContentListActivity).get(clazz)
        // isSticker() is read only once, here, so a subclass's answer must be fixed by the time
        // onCreate runs.
        adapter = StickerHorizontalAdapter({ onClick(it) }, isSticker())
        recycler.layoutManager = createLinearLayoutManagerVertical()


        recycler.adapter = adapter

        viewModel.state.observe(this@ShopContentListActivity, EventObserver {
            when (it) {
                is ShopContentListState.Error -> {
                    showSnackBarOffline(stickerListRoot)
                }
            }
        })

        viewModel.stickers.observe(this@ShopContentListActivity, Observer {
            // A null list is ignored, leaving the adapter's current items on screen.
            it ?: return@Observer
            Timber.i("Update List Sticker Prangko ${it.size}")
            adapter.updateList(it)
        })

        recycler.addOnScrollListener(getEndlessScroll(recycler.layoutManager as LinearLayoutManager))

        // refreshes suspends while it listens for swipe events, so it gets its own coroutine;
        // without the separate launch below, the first load would never start.
        launch {
            stickerListSwipe.refreshes {
                // reset is called before load, so each swipe loads from the state reset leaves
                // instead of continuing from the last load.
                viewModel.reset()
                viewModel.load()
                // Cleared only after load returns, so the spinner stays visible for the whole
                // reload.
                stickerListSwipe.isRefreshing = false
            }
        }
        launch {
            viewModel.load()
        }
    }

    abstract fun onClick(item: StickerAdapter.Click)
    abstract fun isSticker(): Boolean

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home arrow enabled in onCreate acts as Back and consumes the event.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun getEndlessScroll(layoutManager: LinearLayoutManager): EndlessScrollListener {
        return object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore(currentPage: Int, totalItem: Int): Boolean {
                launch {
                    stickerListSwipe.isRefreshing = true
                    viewModel.load()
                    stickerListSwipe.isRefreshing = false
                }
                return false
            }
        }
    }

    /**
     * Up navigation is treated like Back: onBackPressed runs before the default handling.
     */
    override fun onNavigateUp(): Boolean {
        onBackPressed()
        return super.onNavigateUp()
    }

}
