/*
 * Feeds the shared timeline from the repository's loadLocationPost call. Of the view models shown,
 * it is the only one that forwards all three inputs: category, location id and offset.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.thread.nearby

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Thread
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.timelinethread.TimelineThreadViewModel

class NearbyThreadViewModel(app: Application) : TimelineThreadViewModel(app) {

    init {
        app.component().inject(this)
    }

    override suspend fun loadPost(categoryName: String, locationId: String, offset: Int): List<Thread> {
        return threadRepository.loadLocationPost(categoryName, locationId, offset)
    }
}
