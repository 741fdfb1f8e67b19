/*
 * Single-method callback, implementable as a lambda, reporting that some work has completed.
 */
package ai.prinolix.editor.home.ui.gallery.listeners

fun interface DataInflationListener {
    fun onInflationCompleted()
}
