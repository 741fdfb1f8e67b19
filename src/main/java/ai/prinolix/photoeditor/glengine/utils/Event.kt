/*
 * Wraps a value so that LiveData observers consume it at most once: getContentIfNotHandled marks
 * it handled on the first read, while peekContent reads it regardless. observeEvent delivers
 * through EventObserver, so when several observers watch, only the first handles each event.
 */
package ai.prinolix.photoeditor.glengine.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

open class Event<out T>(private val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    fun peekContent(): T = content
}

inline fun <T> LiveData<Event<T>>.observeEvent(
    lifecycleOwner: LifecycleOwner,
    crossinline action: (T) -> Unit
) {
    observe(lifecycleOwner, EventObserver { action(it) })
}
