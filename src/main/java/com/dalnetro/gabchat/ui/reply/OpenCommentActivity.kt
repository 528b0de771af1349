package com.dalnetro.gabchat.ui.reply

import android.content.Intent

import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.ui.comment.CommentActivity

/**
 * Opens a comment activity
 * @param item the given item
 */
fun ReplyActivity.openCommentActivity(item: Post) {
    // The "post_id" key must match the extra that CommentActivity reads.
    val intent = Intent(this, CommentActivity::class.java)
    intent.putExtra("post_id", item.id)
    startActivity(intent)
}
