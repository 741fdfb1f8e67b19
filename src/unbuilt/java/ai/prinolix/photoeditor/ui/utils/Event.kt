package ai.prinolix.photoeditor.ui.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
class Event<T>(private val content: T) {

    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    val contentIfNotHandled: T?
        get() {
            return if (hasBeenHandled) {
                null
            } else {
                // The first read flips the flag, so any later read returns null, including a
                // re-delivery to a new observer.
                hasBeenHandled = true
                content
            }
        }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}


/**
 * Each call registers a new EventObserver; all observers share one Event, so only the first to
 * read it acts.
 */
inline fun <T> LiveData<Event<T>>.observeEvent(
    lifecycleOwner: LifecycleOwner,
    crossinline action: (T) -> Unit,
) {
    observe(lifecycleOwner, EventObserver<T> { action(it) })
}
