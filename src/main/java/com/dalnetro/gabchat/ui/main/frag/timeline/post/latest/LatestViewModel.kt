/*
 * Supplies a timeline tab's posts by page offset from postRepository. Any load failure is treated
 * as an empty page. The overridden flags and className feed behaviour defined in
 * TimelineTabViewModel.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.post.latest

import android.app.Application
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab.TimelineTabViewModel
import timber.log.Timber

class LatestViewModel(app: Application) : TimelineTabViewModel(app) {

    init {
        app.component().inject(this)
    }

    override val className: String
        get() = "LatestViewModel"
    override val isShowLoadError: Boolean
        get() = false
    override val isSaveTimelineHolder: Boolean
        get() = true

    override suspend fun loadPost(categoryName: String, locationId: String, offset: Int): List<Post> {
        Timber.i("Load category: $categoryName locationId: $locationId offset: $offset")
        // locationId is only logged; the query uses categoryName and offset. Any Throwable becomes
        // an empty list, so callers cannot tell a failed load from a page with no posts.
        var list: List<Post>? = try {
            postRepository.loadLatestPost(categoryName, offset)
        } catch (ex: Throwable) {
            null
        }

        if (list == null) {
            list = emptyList()
        }

        return list
    }
}
