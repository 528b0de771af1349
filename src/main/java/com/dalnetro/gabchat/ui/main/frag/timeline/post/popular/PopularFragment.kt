/*
 * Timeline tab bound to PopularViewModel, adding injection, a reported name and no error display.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.post.popular

import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab.TimelineTabFragment

class PopularFragment: TimelineTabFragment<PopularViewModel>(PopularViewModel::class.java) {
    override fun onInject() {
        activity?.application?.let { component(it)?.inject(this) }
    }

    override fun getClassName() = "PopularViewModel"

    /**
     * Overridden to false so this tab opts out of error display.
     */
    override fun isShowError(): Boolean = false

    companion object {
        fun newInstance() = PopularFragment()
    }
}
