/*
 * Feeds the shared timeline from the repository's loadUser call, passing the category and paging
 * offset through and ignoring the location id.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.thread.mine

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.timelinethread.TimelineThreadViewModel

class MineThreadViewModel(app: Application) : TimelineThreadViewModel(app) {

    init {
        app.component().inject(this)
    }

    override suspend fun loadPost(categoryName: String, locationId: String, offset: Int): List<Thread> {
        return threadRepository.loadUser(categoryName, offset)
    }
}
