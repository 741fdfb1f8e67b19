/*
 * Passes the content of a one-time wrapper to a callback at most once per wrapper, with kind
 * choosing which of three wrapper types value is cast to. Each branch marks the wrapper before
 * reading its content, so a later delivery of the same object skips the callback.
 */
package app.flow.observer

import androidx.lifecycle.Observer
import app.events.OneShotEvent
import app.state.ObservableValue

internal class EventObserver(
    private val kind: Int,
    private val onEventUnhandledContent: (Any) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // A value of any other type, or null, makes this cast throw.
                val event = value as Event<*>
                var content: Any? = null
                if (!event.hasBeenHandled) {
                    event.hasBeenHandled = true
                    content = event.content
                }
                content?.let(onEventUnhandledContent)
            }
            1 -> {
                val observable = value as ObservableValue
                var content: Any? = null
                // Here dirty acts as the handled flag.
                if (!observable.dirty) {
                    observable.dirty = true
                    content = observable.value
                }
                content?.let(onEventUnhandledContent)
            }
            else -> {
                val oneShot = value as OneShotEvent<*>
                var content: Any? = null
                if (!oneShot.hasBeenHandled) {
                    oneShot.hasBeenHandled = true
                    content = oneShot.content
                }
                content?.let(onEventUnhandledContent)
            }
        }
    }
}
