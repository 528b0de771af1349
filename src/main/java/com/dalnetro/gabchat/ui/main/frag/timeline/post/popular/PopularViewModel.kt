/*
 * Timeline view model that loads through loadLatestPopular with only the category, dropping
 * location id and offset.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.post.popular

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab.TimelineTabViewModel

class PopularViewModel(app: Application) : TimelineTabViewModel(app) {
    init {
        component(app).inject(this)
    }

    override suspend fun loadPost(categoryName: String, locationId: String, offset: Int) =
        postRepository.loadLatestPopular(categoryName)

    /**
     * False; with the offset ignored, any further page would repeat the same call.
     */
    override val isRequestMoreAvailable = false

    override val className = "PopularViewModel"
}
