/*
 * Timeline view model that forwards category, location id and offset unchanged to the repository's
 * location-post call and returns its list.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.post.nearby

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab.TimelineTabViewModel
import timber.log.Timber

class NearbyViewModel(app: Application): TimelineTabViewModel(app) {
    init {
        component(app).inject(this)
    }

    override suspend fun loadPost(categoryName: String, locationId: String, offset: Int): MutableList<Post> {
        // Logs every request's arguments before loading, so each paging offset can be traced.
        Timber.i("Load category: $categoryName locationId: $locationId offset: $offset")
        return postRepository.loadLocationPost(categoryName, locationId, offset)
    }

    override val className = "NearbyViewModel"
}
