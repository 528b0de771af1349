/*
 * Hands NearbyThreadViewModel's class to the shared timeline thread fragment and injects its
 * dependencies from the application component.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.thread.nearby

import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.timelinethread.TimelineThreadFragment

class NearbyThreadFragment : TimelineThreadFragment<NearbyThreadViewModel>(NearbyThreadViewModel::class.java) {
    companion object {
        fun newInstance() = NearbyThreadFragment()
    }

    override fun onInject() {
        // With no attached activity, the safe calls yield null and nothing is injected.
        activity?.application?.component()?.inject(this)
    }
}
