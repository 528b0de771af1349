/*
 * Shows the chats supplied by ActiveChatViewModel in a vertical list, opens MessageActivity for a
 * tapped chat, and swaps to a placeholder image when there are none. After injection,
 * onActivityCreated builds the adapter, attaches it to the RecyclerView, then observes the view
 * model's chat LiveData. Each emission sends the list size to the parent's ChatViewModel and the
 * rows to the adapter.
 */
package com.dalnetro.gabchat.ui.main.frag.chat.activechat

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.ChatAdapter
import com.dalnetro.gabchat.base.BaseFragment
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.chat.ChatViewModel
import com.dalnetro.gabchat.ui.message.MessageActivity
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical

class ActiveChatFragment :
    BaseFragment<ActiveChatViewModel>(ActiveChatViewModel::class.java) {

    /**
     * Created in onActivityCreated before the observer is registered, so the observer never reads
     * it uninitialised.
     */
    private lateinit var adapter: ChatAdapter

    override fun getLayoutId(): Int =
        R.layout.active_chat_fragment

    override fun getLayoutIdDark(): Int? =
        R.layout.active_chat_fragment_dark

    override fun onInject() {
        // When the fragment has no activity or application, let skips the call and nothing is
        // injected.
        activity?.application?.let { component(it).inject(this) }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Tapping a chat opens its conversation by the chat uid.
        adapter = ChatAdapter {
            val intent = Intent(requireContext(), MessageActivity::class.java)
            intent.putExtra(MessageActivity.CHAT_ITEM, it.uid)
            startActivity(intent)
        }

        requireView().findViewById<RecyclerView>(R.id.active_c_rv).layoutManager =
            requireContext().createLinearLayoutManagerVertical()

        requireView().findViewById<RecyclerView>(R.id.active_c_rv).adapter = adapter

        // Shared with the parent chat screen to report the active count
        val sharedViewModel = ViewModelProvider(parentFragment!!).get(ChatViewModel::class.java)

        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and a recreated
        // view registers a fresh observer.
        viewModel.data.observe(viewLifecycleOwner) { chatList ->
            sharedViewModel.setActiveCount(chatList.size)
            adapter.updateList(chatList)
            // An empty list shows the placeholder image instead.
            if (chatList.isEmpty()) {
                requireView().findViewById<ImageView>(R.id.active_c_empty).visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the list's space in the layout; with 0 chats
                // the count sent to the parent is 0 too.
                requireView().findViewById<RecyclerView>(R.id.active_c_rv).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.active_c_empty).visibility = View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.active_c_rv).visibility = View.VISIBLE
            }
        }
    }

    companion object {

        fun newInstance(): ActiveChatFragment = ActiveChatFragment()
    }
}
