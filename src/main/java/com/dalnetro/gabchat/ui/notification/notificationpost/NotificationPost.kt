/*
 * Fragment that lists post notifications, opens the matching screen when one is tapped, swaps in
 * an empty-state image when there are none, and shows a snackbar on error events. All setup
 * happens in onActivityCreated, once the view exists. It builds the adapter with a click handler,
 * attaches it to the RecyclerView, and then observes the view model's list and state with
 * viewLifecycleOwner, so the observers detach when the view is destroyed. View ids are looked up
 * the same way whichever layout is used.
 */
package com.dalnetro.gabchat.ui.notification.notificationpost

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.NotificationPostAdapter
import com.dalnetro.gabchat.base.BaseFragment
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.room.IAppDatabase
import com.dalnetro.gabchat.ui.comment.CommentActivity
import com.dalnetro.gabchat.ui.reply.ReplyActivity
import com.dalnetro.gabchat.utils.createLinearLayoutManagerVertical
import com.dalnetro.gabchat.utils.livedata.EventObserver
import timber.log.Timber
import javax.inject.Inject

class NotificationPost :
    BaseFragment<NotificationPostViewModel>(NotificationPostViewModel::class.java) {

    /**
     * The dark layout must define notification_rv, notification_empty and notification_root, just
     * like the light one.
     */
    override fun getLayoutIdDark(): Int? = R.layout.base_notification_fragment_dark

    private lateinit var adapter: NotificationPostAdapter

    @Inject
    lateinit var appDatabase: IAppDatabase

    /**
     * The safe calls skip injection without error if the activity or application is null, which
     * leaves appDatabase uninitialized.
     */
    override fun onInject() {
        activity?.application?.component()?.inject(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The tap marks the notification as read before anything else, so this happens even when
        // the channel matches no screen.
        adapter = NotificationPostAdapter  { notification ->
            viewModel.read(notification)

            // "comment" and "like_post" both open CommentActivity with just post_id. "reply" opens
            // ReplyActivity and also passes comment_id. Any other channel is only logged.
            when (notification.channel) {
                "comment" -> {
                    val commentIntent =
                        Intent(context, CommentActivity::class.java)
                            .apply { putExtra("post_id", notification.postId) }

                    startActivity(commentIntent)
                }
                "reply" -> {
                    val replyIntent = Intent(context, ReplyActivity::class.java)
                        .apply {
                            putExtra("post_id", notification.postId)
                            putExtra("comment_id", notification.commentId)
                        }

                    startActivity(replyIntent)
                }
                "like_post" -> {
                    val commentIntent =
                        Intent(context, CommentActivity::class.java)
                            .apply { putExtra("post_id", notification.postId) }

                    startActivity(commentIntent)
                }
                else -> {
                    Timber.e("Notification not match to anything")
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.notification_rv).apply {
            // The !! throws if the fragment is detached, but it is attached while
            // onActivityCreated runs.
            layoutManager =
                this@NotificationPost.context!!.createLinearLayoutManagerVertical()
        }

        requireView().findViewById<RecyclerView>(R.id.notification_rv).adapter = adapter

        // Each emission replaces the adapter's whole list. INVISIBLE, unlike GONE, keeps the
        // hidden view's space in the layout.
        viewModel.load().observe(viewLifecycleOwner) { list ->
            adapter.updateList(list)

            if (list.isEmpty()) {
                requireView().findViewById<ImageView>(R.id.notification_empty).visibility =
                    View.VISIBLE

                requireView().findViewById<RecyclerView>(R.id.notification_rv).visibility =
                    View.INVISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.notification_empty).visibility =
                    View.INVISIBLE

                requireView().findViewById<RecyclerView>(R.id.notification_rv).visibility =
                    View.VISIBLE
            }
        }

        // Only Error is handled. Its message is shown in a snackbar anchored to the root layout.
        viewModel.state.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is NotificationPostState.Error -> {
                    val root =
                        requireView().findViewById<ConstraintLayout>(R.id.notification_root)

                    showSnackBarOffline(root, it.message)
                }
            }
        })
    }

    override fun getLayoutId() = R.layout.base_notification_fragment

    companion object {
        fun newInstance() = NotificationPost()
    }
}
