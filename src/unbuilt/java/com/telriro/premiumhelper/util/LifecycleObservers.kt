/*
 * Lets callers react to lifecycle events by passing lambdas instead of writing
 * DefaultLifecycleObserver subclasses. Each helper builds an anonymous observer that runs the
 * given action from the matching callback and registers it on the receiving Lifecycle right away.
 * The plain helpers return the observer so a caller can later pass it to removeObserver. The Once
 * helpers return Unit, so the caller gets no handle, and the observer removes itself after its
 * first matching event.
 */
package com.telriro.premiumhelper.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Every callback defaults to a no-op, so callers name only the events they need, as in
 * addObserver(onStop = { ... }); also registers the object and still yields it as the result.
 */
fun Lifecycle.addObserver(
    onCreate: (owner: LifecycleOwner) -> Unit = {},
    onDestroy: (owner: LifecycleOwner) -> Unit = {},
    onStart: (owner: LifecycleOwner) -> Unit = {},
    onStop: (owner: LifecycleOwner) -> Unit = {},
    onResume: (owner: LifecycleOwner) -> Unit = {},
    onPause: (owner: LifecycleOwner) -> Unit = {},
): DefaultLifecycleObserver = object : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) = onCreate(owner)
    override fun onDestroy(owner: LifecycleOwner) = onDestroy(owner)
    override fun onStart(owner: LifecycleOwner) = onStart(owner)
    override fun onStop(owner: LifecycleOwner) = onStop(owner)
    override fun onResume(owner: LifecycleOwner) = onResume(owner)
    override fun onPause(owner: LifecycleOwner) = onPause(owner)
}.also(::addObserver)

/**
 * crossinline is needed because action runs inside the observer object rather than directly in
 * this inline body, so it may not make a non-local return.
 */
inline fun Lifecycle.doOnCreate(crossinline action: (owner: LifecycleOwner) -> Unit) =
    object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) = action(owner)
    }.also(::addObserver)

inline fun Lifecycle.doOnStart(crossinline action: (owner: LifecycleOwner) -> Unit) =
    object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) = action(owner)
    }.also(::addObserver)

inline fun Lifecycle.doOnResume(crossinline action: (owner: LifecycleOwner) -> Unit) =
    object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) = action(owner)
    }.also(::addObserver)

inline fun Lifecycle.doOnPause(crossinline action: (owner: LifecycleOwner) -> Unit) =
    object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) = action(owner)
    }.also(::addObserver)

inline fun Lifecycle.doOnStop(crossinline action: (owner: LifecycleOwner) -> Unit) =
    object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) = action(owner)
    }.also(::addObserver)

inline fun Lifecycle.doOnDestroy(crossinline action: (owner: LifecycleOwner) -> Unit) =
    object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = action(owner)
    }.also(::addObserver)

// The *Once observers unregister themselves after the first matching event.
inline fun Lifecycle.doOnStartOnce(crossinline action: (owner: LifecycleOwner) -> Unit) =
    addObserver(object : DefaultLifecycleObserver {
        // Adding an observer to a lifecycle already at STARTED or later makes the registry replay
        // events up to that state, so this can fire at once. If action throws, removeObserver is
        // not reached and the observer stays registered.
        override fun onStart(owner: LifecycleOwner) {
            action(owner)
            removeObserver(this)
        }
    })

inline fun Lifecycle.doOnResumeOnce(crossinline action: (owner: LifecycleOwner) -> Unit) =
    addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            action(owner)
            removeObserver(this)
        }
    })

inline fun Lifecycle.doOnPauseOnce(crossinline action: (owner: LifecycleOwner) -> Unit) =
    addObserver(object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            action(owner)
            removeObserver(this)
        }
    })

inline fun Lifecycle.doOnStopOnce(crossinline action: (owner: LifecycleOwner) -> Unit) =
    addObserver(object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            action(owner)
            removeObserver(this)
        }
    })
