/*
 * Shows the chats other users have sent to this user, and opens ReceiverRequestChatActivity when
 * one is tapped. The repository-backed list comes from ReceiverChatViewModel.data. Each emission
 * updates the adapter and the parent's ChatViewModel count, and switches between the list and an
 * empty-state image. Failures arrive as ReceiverChatState events and appear in a Snackbar. load()
 * runs only after both observers are registered.
 */
package com.dalnetro.gabchat.ui.main.frag.chat.receiverchat

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.PendingChatAdapter
import com.dalnetro.gabchat.base.BaseFragment
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.chat.ChatViewModel
import com.dalnetro.gabchat.ui.receiverequestchat.ReceiverRequestChatActivity
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical
import com.dalnetro.gabchat.utils.livedata.EventObserver
import timber.log.Timber

class ReceiverChatFragment : BaseFragment<ReceiverChatViewModel>(
    ReceiverChatViewModel::class.java
) {

    /**
     * Assigned in onActivityCreated before either observer is registered, so the data observer
     * always finds it initialised.
     */
    private lateinit var adapter: PendingChatAdapter

    override fun getLayoutIdDark(): Int? {
        return R.layout.chat_content_fragment_dark
    }

    override fun getLayoutId(): Int {
        return R.layout.chat_content_fragment
    }

    override fun onInject() {
        activity?.application?.let {
            it.component()?.inject(this)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The tapped item travels to the next activity under the "pending_chat" extra key, which
        // the receiving side must read with the same key.
        adapter = PendingChatAdapter(false) {
            Timber.i(it.intro)

            val intent = Intent(requireContext(), ReceiverRequestChatActivity::class.java)
            intent.putExtra("pending_chat", it)
            startActivity(intent)
        }

        requireView().findViewById<RecyclerView>(R.id.chat_content_rv).apply {
            layoutManager = requireContext().createLinearLayoutManagerVertical()
            adapter = this@ReceiverChatFragment.adapter
        }

        // Scoped to the parent fragment so this fragment and its siblings share one ChatViewModel;
        // the !! throws if this fragment is not hosted inside another fragment.
        val chatViewModel = ViewModelProvider(parentFragment!!).get(ChatViewModel::class.java)

        // Errors come wrapped in Event objects and are handled through EventObserver rather than a
        // plain Observer.
        viewModel.state.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is ReceiverChatState.Error -> {
                    Snackbar.make(
                            requireView().findViewById<ConstraintLayout>(R.id.chat_content_root),
                            it.message,
                            Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        })

        // For an empty list, the count sent to the parent is 0 and the placeholder image replaces
        // the RecyclerView; INVISIBLE keeps the list's layout space.
        viewModel.data.observe(viewLifecycleOwner, Observer {
            chatViewModel.setReceiverCount(it.size)
            adapter.updateList(it)

            if (it.isEmpty()) {
                requireView().findViewById<ImageView>(R.id.chat_content_empty).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.chat_content_rv).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.chat_content_empty).visibility = View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.chat_content_rv).visibility = View.VISIBLE
            }
        })

        // Triggers the remote refresh; the results reach the screen through the data observer
        // above, not through a return value.
        viewModel.load()
    }

    companion object {
        fun newInstance(): ReceiverChatFragment {
            return ReceiverChatFragment()
        }
    }
}
