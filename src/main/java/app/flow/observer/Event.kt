package app.flow.observer

/**
 * A value handed out once through LiveData: [EventObserver] sets [hasBeenHandled] before it reads
 * [content], so a redelivered value does not repeat the action.
 */
open class Event<out T>(val content: T) {
    var hasBeenHandled = false
}
