/*
 * Timeline view model that loads posts through the repository's user-post call, passing category
 * and offset through and ignoring the location id.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.post.mine

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab.TimelineTabViewModel

class MineViewModel(app: Application): TimelineTabViewModel(app) {
    init {
        component(app).inject(this)
    }

    override suspend fun loadPost(categoryName: String, locationId: String, offset: Int) =
        postRepository.loadUserPost(categoryName, offset)

    override val className = "MineViewModel"
}
