/*
 * Starts the comment thread screen with the post's id passed in the "post_id" intent extra.
 */
package com.dalnetro.gabchat.ui.replythread

import android.content.Intent
import com.dalnetro.gabchat.ui.commentthread.CommentThreadActivity
import com.dalnetro.gabchat.data.model.Thread

internal fun ReplyThreadActivity.openComments(item: Thread) {
    val intent = Intent(this, CommentThreadActivity::class.java)
    intent.putExtra("post_id", item.id)
    startActivity(intent)
}
