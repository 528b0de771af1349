/*
 * Hands LovedThreadViewModel's class to the shared timeline thread fragment and injects its
 * dependencies from the application component.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.thread.loved

import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.timelinethread.TimelineThreadFragment

class LovedThreadFragment : TimelineThreadFragment<LovedThreadViewModel>(LovedThreadViewModel::class.java) {
    companion object {
        fun newInstance() = LovedThreadFragment()
    }

    override fun onInject() {
        // With no attached activity, the safe calls yield null and nothing is injected.
        activity?.application?.component()?.inject(this)
    }
}
