/*
 * Events the timeline thread screen reacts to: errors, opening a chat or a chat request, the
 * request limit, and blocking after a report.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.thread.timelinethread

import com.dalnetro.gabchat.data.model.Thread

sealed class TimelineThreadState {
    /**
     * The default applies only when the argument is omitted; an explicit null stays null.
     */
    class ErrorSnackBar(val message: String? = "Internal Android Error!") : TimelineThreadState()
    class OpenChat(val chatId: String) : TimelineThreadState()
    class OpenRequestChat(val item: Thread, val current: Int) : TimelineThreadState()
    object LimitRequestChat : TimelineThreadState()
    class OpenBlockAfterReport(val item: Thread) : TimelineThreadState()
    object ErrorDialog : TimelineThreadState()
}
