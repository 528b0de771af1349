/*
 * Timeline tab bound to LovedViewModel; it adds only dependency injection and a reported name to
 * its base.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.post.loved

import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab.TimelineTabFragment

class LovedFragment: TimelineTabFragment<LovedViewModel>(LovedViewModel::class.java) {
    override fun onInject() {
        // Injection is skipped when no activity is attached.
        activity?.application?.let { component(it)?.inject(this) }
    }

    override fun getClassName() = "LovedViewModel"

    companion object {
        fun newInstance() = LovedFragment()
    }
}
