/*
 * Navigation wrappers that catch and print the exceptions the Navigation component throws when
 * navigation can't happen. A call made in the wrong state is then ignored instead of crashing the
 * app.
 */
package ai.prinolix.photoeditor.core.utils.exts

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.Navigator
import androidx.navigation.fragment.findNavController
import java.util.ConcurrentModificationException

fun Fragment.safelyNavigate(directions: NavDirections, navigatorExtras: Navigator.Extras? = null) {
    try {
        if (navigatorExtras != null)
            this.findNavController().navigate(directions = directions, navigatorExtras = navigatorExtras)
        else
            this.findNavController().navigate(directions)
    } catch (stateException: IllegalStateException) {
        // findNavController throws this when the fragment has no NavController, for example when
        // it is not attached to a nav host.
        stateException.printStackTrace()
    } catch (argException: IllegalArgumentException) {
        // navigate throws this when the action is unknown from the current destination, as happens
        // when a second tap comes after navigation has already moved on.
        argException.printStackTrace()
    } catch (concurrentMod: ConcurrentModificationException) {
        concurrentMod.printStackTrace()
    }
}

fun NavController.safelyNavigate(directions: NavDirections, navigatorExtras: Navigator.Extras? = null) {
    try {
        if (navigatorExtras != null)
            this.navigate(directions = directions, navigatorExtras = navigatorExtras)
        else
            this.navigate(directions)
    } catch (stateException: IllegalStateException) {
        stateException.printStackTrace()
    } catch (argException: IllegalArgumentException) {
        argException.printStackTrace()
    } catch (concurrentModificationException: ConcurrentModificationException) {
        concurrentModificationException.printStackTrace()
    }
}

fun Fragment.safelyNavigateUp() {
    try {
        // The isAdded check skips fragments that are detached. ConcurrentModificationException is
        // not caught here.
        if (isAdded) findNavController().navigateUp()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    }
}
