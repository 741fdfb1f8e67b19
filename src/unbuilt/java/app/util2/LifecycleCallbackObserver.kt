/*
 * Reacts to lifecycle events in a way chosen by kind, with target and argument cast to the types
 * that kind expects, so a mismatched pair throws ClassCastException. Kind 0 removes a dialog
 * binding from its DialogHost on ON_DESTROY. Kind 1 reads the owner's current state to cancel a
 * job or to set or clear a flag on a dispatch queue. Any other kind marks a back-stack entry's
 * transition complete when the fragment's view lifecycle resumes or is destroyed.
 */
package app.util2

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.y_2
import app.coroutines.CancellableJob
import app.navigation.BackStackEntry
import app.navigation.fragment.FragmentNavigator

class LifecycleCallbackObseror(
    private val target: Any?,
    private val kind: Int,
    private val argument: Any?
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                var dialog: DialogHost = this.target as DialogHost
                var binding = this.argument as DialogIncludeBinding
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        dialog.remove(binding)
                    }

                    else -> {}
                }
            }

            1 -> {
                val target1 = this.target as y_2
                val job = this.argument as CancellableJob
                // DESTROYED is checked first because it sorts below every other state, so the
                // comparison below would otherwise only set the flag.
                if (source.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    job.cancel(null)
                    target1.a()
                } else {
                    val compare = source.lifecycle.currentState.compareTo(target1.b)
                    val dispatchQueue = target1.c
                    // A state below target1.b only sets the queue's a flag. Once the state reaches
                    // b, a set flag is cleared and a() is called, and the check throws
                    // IllegalStateException first if the queue's b is true. For example, with b at
                    // STARTED, a CREATED state sets the flag, and a later RESUMED state clears it
                    // and calls a().
                    if (compare < 0)
                        dispatchQueue.a = true
                    else if (dispatchQueue.a) {
                        check(!dispatchQueue.b) { "Cannot resume a finished dispatcher" }
                        dispatchQueue.a = false
                        dispatchQueue.a()
                    }
                }
            }

            else -> {
                val _this =
                    this.target as FragmentNavigator
                val entry = this.argument as BackStackEntry
                // On resume, only entries still listed in transitionsInProgress are completed.
                // ON_DESTROY completes the entry unconditionally, so a view torn down before it
                // resumed still has its transition marked complete.
                if (event == Lifecycle.Event.ON_RESUME && (_this.navigatorState().transitionsInProgress.value as List<*>).contains(
                        entry
                    )
                ) {
                    if (FragmentNavigator.isLoggingEnabled()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $source view lifecycle reaching RESUMED"
                        )
                    }
                    _this.navigatorState().markTransitionComplete(entry)
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    if (FragmentNavigator.isLoggingEnabled()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $source view lifecycle reaching DESTROYED"
                        )
                    }
                    _this.navigatorState().markTransitionComplete(entry)
                }
            }
        }

    }
}
