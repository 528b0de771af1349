/*
 * Shows the user's pending chats in a vertical list, or an empty-state image when there are none.
 * Once the activity exists, it attaches the adapter to the RecyclerView and subscribes to two
 * streams from PendingChatViewModel: error events, shown as a short snackbar, and the pending chat
 * list. Each list emission updates the adapter, toggles the empty image against the list, and
 * sends the count to the parent's ChatViewModel. Only after both observers are registered does it
 * call load, so results and errors posted by that refresh reach them.
 */
package com.dalnetro.gabchat.ui.main.frag.chat.pendingchat

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.PendingChatAdapter
import com.dalnetro.gabchat.base.BaseFragment
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.chat.ChatViewModel
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical
import com.dalnetro.gabchat.utils.livedata.EventObserver
import timber.log.Timber

class PendingChatFragment :
    BaseFragment<PendingChatViewModel>(PendingChatViewModel::class.java) {

    private lateinit var adapter: PendingChatAdapter

    override fun getLayoutId(): Int =
        R.layout.pending_chat_fragment

    override fun getLayoutIdDark(): Int? =
        R.layout.pending_chat_fragment_dark

    override fun onInject() {
        // Injection is skipped silently if the fragment has no activity or application, or if
        // component returns null.
        activity?.application?.let { component(it)?.inject(this) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tapping a pending chat only logs its intro text.
        adapter = PendingChatAdapter(true) { Timber.i(it.intro) }

        requireView().findViewById<RecyclerView>(R.id.pending_c_rv).layoutManager =
            requireContext().createLinearLayoutManagerVertical()

        requireView().findViewById<RecyclerView>(R.id.pending_c_rv).adapter = adapter

        // Shared with the parent chat screen to report the pending count
        val sharedViewModel = ViewModelProvider(parentFragment!!).get(ChatViewModel::class.java)

        // The when has a single branch because Error is the only subtype of PendingChatState.
        viewModel.state.observe(viewLifecycleOwner, EventObserver {
            when(it) {
                is PendingChatState.Error -> Snackbar.make(
                    requireView().findViewById(R.id.pending_c_root),
                    it.message,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        })

        // The count goes to the parent on every emission, so an empty list reports 0.
        viewModel.data.observe(viewLifecycleOwner) { pendingChatList ->
            sharedViewModel.setPendingCount(pendingChatList.size)
            adapter.updateList(pendingChatList)
            // INVISIBLE rather than GONE keeps both views' layout space, so the screen does not
            // reflow when the list empties or fills.
            if (pendingChatList.isEmpty()) {
                requireView().findViewById<ImageView>(R.id.pending_c_empty).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.pending_c_rv).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.pending_c_empty).visibility = View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.pending_c_rv).visibility = View.VISIBLE
            }
        }

        // The refresh runs after the observers are registered.
        viewModel.load()
    }

    companion object {

        fun newInstance(): PendingChatFragment = PendingChatFragment()
    }
}
