/*
 * Passes an event's content to the callback only when the event is non-null and
 * getContentIfNotHandled returns a value.
 */
package com.dalnetro.gabchat.utils.livedata

import androidx.lifecycle.Observer

/**
 * 消費されていない[Event]のコンテンツに対してのみ反応するObserver。
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>> {
    override fun onChanged(event: Event<out T>?) {
        event?.getContentIfNotHandled()?.let { value ->
            onEventUnhandledContent(value)
        }
    }
}
