/*
 * Shows the current account's blocked users and lets the user unblock them. onCreate injects
 * dependencies, inflates a light or dark layout, sets up the toolbar with an up button and binds
 * the list to a BlockAdapter. Tapping an entry starts BlockViewModel.unblock in a coroutine. The
 * activity observes two streams from the view model: state events, shown as snackbars, and the
 * block list, which refills the adapter.
 */
package com.dalnetro.gabchat.ui.block

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.BlockAdapter
import com.dalnetro.gabchat.base.BaseActivity
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical
import com.dalnetro.gabchat.utils.livedata.EventObserver
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import javax.inject.Inject
import kotlinx.coroutines.launch

class BlockActivity : BaseActivity() {
    private lateinit var adapter: BlockAdapter

    @Inject
    lateinit var shared: ISharedPreference

    private lateinit var viewModel: BlockViewModel

    /**
     * This is read each time it is used, and it needs shared to be injected first.
     */
    private val contentView: Int
        get() = if (shared.nightMode) {
            R.layout.activity_block_dark
        } else {
            R.layout.activity_block
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before setContentView, because contentView reads the injected
        // preference.
        component(application).inject(this)
        setContentView(contentView)
        val toolbar = findViewById<Toolbar>(R.id.block_toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        viewModel = ViewModelProvider(this).get(BlockViewModel::class.java)
        adapter = BlockAdapter { block ->
            launch { viewModel.unblock(block) }
        }
        findViewById<RecyclerView>(R.id.block_rv).layoutManager = createLinearLayoutManagerVertical(this)
        findViewById<RecyclerView>(R.id.block_rv).adapter = adapter

        // Error passes its possibly null message to the snackbar; ErrorDialog calls the overload
        // that takes only the root view.
        viewModel.state.observe(this, EventObserver {
            when (it) {
                is BlockState.Error -> showSnackBarOffline(
                    findViewById<ConstraintLayout>(R.id.block_root),
                    it.message
                )
                BlockState.ErrorDialog -> showSnackBarOffline(
                    findViewById<ConstraintLayout>(R.id.block_root)
                )
            }
        })
        // Each emitted list replaces the adapter's contents, so unblocks appear once the
        // repository data changes.
        viewModel.getBlock().observe(this, {
            adapter.updateList(it)
        })
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * The toolbar home button and onSupportNavigateUp both end in onBackPressed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
}
