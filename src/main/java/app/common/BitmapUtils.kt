package app.common

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Screen helpers shared by the editing tools' listeners.
 */
object BitmapUtils {

    /** Leaves the screen [fragment] is shown on. */
    fun navigateUp(fragment: Fragment): Boolean =
        NavHostFragment.findNavController(fragment).navigateUp()
}
