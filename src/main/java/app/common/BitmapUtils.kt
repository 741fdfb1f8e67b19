package app.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment

/**
 * Screen helpers shared by the editing tools' listeners.
 */
object BitmapUtils {

    /** Leaves the screen [fragment] is shown on. */
    fun navigateUp(fragment: Fragment): Boolean =
        NavHostFragment.findNavController(fragment).navigateUp()

    /** The coroutine scope tied to [owner]'s lifecycle. */
    fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
