package app.flow.observer

import androidx.lifecycle.Observer

/**
 * Observer of Event-wrapped values for screens that handle one content type: like [EventObserver]
 * kind 0, it marks each event handled before reading it and never passes null content on.
 */
fun <T> EventObserver(onEventUnhandledContent: (T) -> Unit): Observer<Event<T>> =
    Observer { event ->
        if (event != null && !event.hasBeenHandled) {
            event.hasBeenHandled = true
            val content = event.content
            if (content != null) {
                onEventUnhandledContent(content)
            }
        }
    }
