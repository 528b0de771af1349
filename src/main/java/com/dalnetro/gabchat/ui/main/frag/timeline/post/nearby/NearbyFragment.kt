/*
 * Timeline tab bound to NearbyViewModel; it adds only dependency injection and a reported name to
 * its base.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.post.nearby

import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.timeline.post.timelinetab.TimelineTabFragment

class NearbyFragment: TimelineTabFragment<NearbyViewModel>(NearbyViewModel::class.java) {
    override fun onInject() {
        // Injection is skipped when no activity is attached.
        activity?.application?.let { component(it)?.inject(this) }
    }

    override fun getClassName() = "NearbyViewModel"

    companion object {
        fun newInstance() = NearbyFragment()
    }
}
