package com.dalnetro.gabchat.ui.main.frag.timeline.thread.loved

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.timelinethread.TimelineThreadViewModel

class LovedThreadViewModel(app: Application) : TimelineThreadViewModel(app) {

    init {
        app.component().inject(this)
    }

    override suspend fun loadPost(categoryName: String, locationId: String, offset: Int): List<Thread> {
        // Category and location are ignored here; only the paging offset reaches the repository.
        // The first page refreshes the cache from the server's loved list before reading it.
        if (offset == 0) threadRepository.loadLoveSync()
        return threadRepository.loadLoveLegacy(offset)
    }
}
