package com.dalnetro.gabchat.ui.main.frag.timeline.thread.popular

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.timelinethread.TimelineThreadViewModel

class PopularThreadViewModel(app: Application) : TimelineThreadViewModel(app) {

    init {
        app.component().inject(this)
    }

    override suspend fun loadPost(categoryName: String, locationId: String, offset: Int): List<Thread> {
        // Offset and location are ignored, so every call asks for the same single page for the
        // category.
        return threadRepository.loadLatestPopular(categoryName)
    }

    // Popular threads come in a single page, so no further pages are requested
    override val isRequestMoreAvailable = false
}
