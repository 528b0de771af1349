/*
 * Suspends while collecting clicks on a post's layout, opening that post's comment thread for each
 * one.
 */
package com.dalnetro.gabchat.ui.replythread

import android.widget.LinearLayout
import com.dalnetro.gabchat.data.model.Thread
import ru.ldralighieri.corbind.view.clicks

internal suspend fun ReplyThreadActivity.bindPostClicks(layout: LinearLayout, item: Thread) {
    layout.clicks {
        openComments(item)
    }
}
