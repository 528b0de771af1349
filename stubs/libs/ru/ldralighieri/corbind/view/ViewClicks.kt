// Stand-in for corbind's View.clicks (ru.ldralighieri.corbind.view.clicks): the served 1.12.0 classes need Java 21, the
// tests run on 17. Runs the action for each click of the view; suspends until cancelled.
package ru.ldralighieri.corbind.view

import android.view.View
import kotlinx.coroutines.channels.Channel

suspend fun View.clicks(
    capacity: Int = Channel.RENDEZVOUS,
    action: suspend () -> Unit
) {
    val events = Channel<Unit>(capacity)
    setOnClickListener { events.trySend(Unit) }
    try {
        for (event in events) action()
    } finally {
        setOnClickListener(null)
        events.close()
    }
}
