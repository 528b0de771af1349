/*
 * Timeline view model that takes its posts from the repository's loveLegacy call; category,
 * location id and offset are only logged.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.post.loved

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab.TimelineTabViewModel
import timber.log.Timber

class LovedViewModel(app: Application): TimelineTabViewModel(app) {
    init {
        component(app).inject(this)
    }

    override suspend fun loadPost(categoryName: String, locationId: String, offset: Int): MutableList<Post> {
        Timber.i("Load love with $categoryName $locationId $offset")
        return postRepository.loadLoveLegacy()
    }

    /**
     * Overridden to false so this tab reports that no further pages can be requested.
     */
    override val isRequestMoreAvailable = false

    override val className = "LovedViewModel"
}
