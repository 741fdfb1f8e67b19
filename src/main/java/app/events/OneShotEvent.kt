package app.events

/**
 * One-shot wrapper read by app.flow.observer.EventObserver (kind 2): the content is passed on
 * only while [hasBeenHandled] is false.
 */
open class OneShotEvent<out T>(val content: T) {
    var hasBeenHandled = false
}
