/*
 * Base screen that lists the shop items a user owns, in sticker or prangko form as the view model
 * decides. onCreate runs injection, picks a light or dark layout and sets up the toolbar. It then
 * builds the view model from the class given to the constructor, fills the adapter and total label
 * from view model LiveData, and starts loading in a coroutine. Tapping a row opens the matching
 * details screen.
 */
package com.dalnetro.gabchat.ui.shopmine

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.StickerMineAdapter
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.ui.shopdetails.prangkodetails.PrangkoDetailsActivity
import com.dalnetro.gabchat.ui.shopdetails.stickerdetails.StickerDetailsActivity
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject
import kotlinx.coroutines.launch

abstract class ShopMineActivity<T: ShopMineViewModel>: BaseActivity {

    constructor() : super()

    /**
     * Stores the view model class that onCreate later hands to ViewModelProvider.
     */
    constructor(clazz: Class<T>): super(){
        this.clazz = clazz
    }

    @Inject
    lateinit var shared: ISharedPreference

    private lateinit var viewModel: T
    private lateinit var clazz: Class<T>

    private lateinit var adapter:  StickerMineAdapter

    /**
     * Reads the injected preference's night mode flag, so it can only be used after onInject has
     * run.
     */
    private val contentView: Int
        get() {
            return when (shared.nightMode) {
                true -> R.layout.activity_shop_mine_dark
                false -> R.layout.activity_shop_mine
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        /*
        * Dependency Injection onInject
        * must be called before the setContentView
        * */
        onInject()

        setContentView(contentView)

        /*
        * finding views
        * */
        val sShopMineToolbar = findViewById<Toolbar>(R.id.shop_mine_toolbar)
        val sShopMineRecyclerView = findViewById<RecyclerView>(R.id.shop_mine_rv_main)
        val sShopMineTotal = findViewById<TextView>(R.id.shop_mine_total)
        val sShopMineRoot = findViewById<ConstraintLayout>(R.id.shop_mine_root)

        setSupportActionBar(sShopMineToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        /*
        * init view model
        * */
        viewModel = ViewModelProvider(this).get(clazz)

        /**
         * init adapter
         * */
        adapter = StickerMineAdapter(::click, viewModel.isSticker())
        // The adapter is built from the view model's isSticker flag and the click callback, so the
        // view model must be created first.
        sShopMineRecyclerView.apply {
            layoutManager = createLinearLayoutManagerVertical(this@ShopMineActivity)
            adapter = this@ShopMineActivity.adapter
        }

        /*
        * observers
        * */
        viewModel.dataItem.observe(this, Observer<List<StickerUser>?> {
            // Null list emissions are skipped, so the adapter keeps the rows it already shows.
            if (it == null)
                return@Observer
            adapter.updateList(it)
        })

        viewModel.totalText.observe(this, Observer {
            if (it == null)
                return@Observer
            sShopMineTotal.text = it
        })

        // Only Error states are handled, and they show an offline snackbar on the root layout; the
        // error message is not shown.
        viewModel.state.observe(this, EventObserver {
            when(it){
                is ShopMineState.Error -> {
                    showSnackBarOffline(sShopMineRoot)
                }
            }
        })

        // Started last, after the adapter and all observers are in place.
        launch {
            viewModel.load()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back.
        if (item.itemId == android.R.id.home){
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNavigateUp(): Boolean {
        // Goes back and still returns the framework's own result.
        onBackPressed()
        return super.onNavigateUp()
    }

    fun click(item: StickerUser) {
        // Chooses the details screen by the view model's isSticker flag; both branches pass the
        // owned item's stickerId under STICKER_ITEM, the key the details screens also use.
        if (viewModel.isSticker()) {
            val intent = Intent(this, StickerDetailsActivity::class.java)
            intent.putExtra("STICKER_ITEM", item.stickerId)
            startActivity(intent)
        } else {
            val intent = Intent(this, PrangkoDetailsActivity::class.java)
            intent.putExtra("STICKER_ITEM", item.stickerId)
            startActivity(intent)
        }
    }

    /*
    * inject activity
    * */
    abstract fun onInject()
}
