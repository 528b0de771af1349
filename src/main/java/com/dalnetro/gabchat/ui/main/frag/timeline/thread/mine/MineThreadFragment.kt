/*
 * Hands MineThreadViewModel's class to the shared timeline thread fragment and injects its
 * dependencies from the application component.
 */
package com.dalnetro.gabchat.ui.main.frag.timeline.thread.mine

import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.ui.main.frag.timeline.thread.timelinethread.TimelineThreadFragment

class MineThreadFragment : TimelineThreadFragment<MineThreadViewModel>(MineThreadViewModel::class.java) {
    companion object {
        fun newInstance() = MineThreadFragment()
    }

    override fun onInject() {
        // With no attached activity, the safe calls yield null and nothing is injected.
        activity?.application?.component()?.inject(this)
    }
}
