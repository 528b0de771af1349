/*
 * Shows thread notifications in a list and swaps to an empty-state image when there are none.
 * Tapping an item first asks the view model to mark it read, then opens a screen chosen by the
 * notification's channel. List data comes from the view model's load source, observed for the
 * fragment view's lifetime. Error events from the view model's state appear as a snackbar on the
 * root layout.
 */
package com.dalnetro.gabchat.ui.notification.notificationthread

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.NotificationThreadAdapter
import com.dalnetro.gabchat.base.BaseFragment
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.ui.commentthread.CommentThreadActivity
import com.dalnetro.gabchat.ui.replythread.ReplyThreadActivity
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical
import com.dalnetro.gabchat.utils.livedata.EventObserver
import javax.inject.Inject

class NotificationThread : BaseFragment<NotificationThreadViewModel>(NotificationThreadViewModel::class.java) {

    companion object{
        fun newInstance() : NotificationThread{
            return NotificationThread()
        }
    }

    override fun getLayoutId() = R.layout.base_notification_fragment

    /**
     * Offers a dark variant of the same notification layout, which must hold the same view ids.
     */
    override fun getLayoutIdDark(): Int? = R.layout.base_notification_fragment_dark

    override fun onInject() {
        // The safe calls skip injection when the fragment has no activity, which leaves
        // appDatabase uninitialized.
        activity?.application?.component()?.inject(this)
    }

    @Inject
    lateinit var appDatabase: IAppDatabase

    private lateinit var adapter: NotificationThreadAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Marking read happens before navigation, so it runs even when the channel matches no
        // branch below.
        adapter = NotificationThreadAdapter {

            viewModel.read(it)

            // "like_thread" opens the same comment screen as "comment_thread" with only post_id,
            // while "reply_thread" also passes comment_id. Any other channel opens nothing.
            when(it.channel) {

                "comment_thread" -> {
                    val intent = Intent(context, CommentThreadActivity::class.java)
                    intent.putExtra("post_id", it.postId)
                    startActivity(intent)
                }
                "reply_thread" -> {
                    val intent = Intent(context, ReplyThreadActivity::class.java)
                    intent.putExtra("post_id", it.postId)
                    intent.putExtra("comment_id", it.commentId)
                    startActivity(intent)
                }
                "like_thread" -> {
                    val intent = Intent(context, CommentThreadActivity::class.java)
                    intent.putExtra("post_id", it.postId)
                    startActivity(intent)
                }

            }
        }

        // The layout must contain notification_rv, since each lookup here and below assumes the
        // view exists.
        requireView().findViewById<RecyclerView>(R.id.notification_rv).layoutManager =
            createLinearLayoutManagerVertical(requireContext())

        requireView().findViewById<RecyclerView>(R.id.notification_rv).adapter = adapter

        // Observing with viewLifecycleOwner ties the subscription to the view, so a recreated view
        // subscribes again through a fresh load.
        viewModel.load().observe(viewLifecycleOwner){
            adapter.updateList(it)
            // An empty list shows the image and hides the list with INVISIBLE, so the list keeps
            // its layout space. For example, reading [] shows the image, and a later one-item list
            // brings the list back.
            if(it.isEmpty()){
                requireView().findViewById<ImageView>(R.id.notification_empty).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.notification_rv).visibility = View.INVISIBLE
            }else{
                requireView().findViewById<ImageView>(R.id.notification_empty).visibility = View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.notification_rv).visibility = View.VISIBLE
            }
        }

        // Only Error is handled, and its message goes to the offline snackbar anchored on
        // notification_root.
        viewModel.state.observe(viewLifecycleOwner, EventObserver{
            when(it){
                is NotificationThreadState.Error -> {
                    showSnackBarOffline(requireView()
                        .findViewById<ConstraintLayout>(R.id.notification_root), it.message)
                }
            }
        })
    }

}
