/*
 * Passes an Event's content to the callback only on the first read; null events, already-handled
 * events and null content are skipped.
 */
package ai.prinolix.photoeditor.ui.utils

import androidx.lifecycle.Observer

class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<out T>> {
    override fun onChanged(event: Event<out T>?) {
        event?.contentIfNotHandled?.let {
            onEventUnhandledContent(it)
        }
    }
}
