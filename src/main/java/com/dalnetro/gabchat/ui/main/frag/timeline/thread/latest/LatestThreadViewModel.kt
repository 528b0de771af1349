/*
 * Supplies the latest threads for a category, starting at an offset, to the shared thread timeline
 * logic.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.thread.latest

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.timelinethread.TimelineThreadViewModel

class LatestThreadViewModel(app: Application) : TimelineThreadViewModel(app) {
    init {
        component(app).inject(this)
    }

    override suspend fun loadPost(
        categoryName: String,
        locationId: String,
        offset: Int
    ): List<Thread> {
        // A null result and any thrown error both become an empty list; locationId is not used.
        return try {
            threadRepository.loadLatest(categoryName, offset) ?: listOf()
        }catch (e: Throwable){
            listOf()
        }
    }

    override fun isShowLoadError(): Boolean {
        return false
    }
}
