// Stand-in for corbind-swiperefreshlayout (ru.ldralighieri.corbind.swiperefreshlayout.refreshes): runs the action for each
// refresh event of the layout, in the form of the served corbind View.clicks; suspends until cancelled.
package ru.ldralighieri.corbind.swiperefreshlayout

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.channels.Channel

suspend fun SwipeRefreshLayout.refreshes(
    capacity: Int = Channel.RENDEZVOUS,
    action: suspend () -> Unit
) {
    val events = Channel<Unit>(capacity)
    setOnRefreshListener { events.trySend(Unit) }
    try {
        for (event in events) action()
    } finally {
        setOnRefreshListener(null)
        events.close()
    }
}
