package observer

import androidx.lifecycle.Observer
import app.flow.observer.Event

/** Hands every [Event]'s content to [onContent], whether or not another observer handled it. */
class EventContentObserver<T>(private val onContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(value: Event<T>) {
        onContent(value.content)
    }
}
