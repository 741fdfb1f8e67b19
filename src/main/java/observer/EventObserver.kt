package observer

import androidx.lifecycle.Observer
import app.flow.observer.Event

/** Hands an [Event]'s content to [onEventUnhandledContent] once; a handled event is skipped. */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        if (!value.hasBeenHandled) {
            value.hasBeenHandled = true
            onEventUnhandledContent(value.content)
        }
    }
}
