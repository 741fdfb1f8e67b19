package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment

/**
 * Navigation calls made on behalf of a fragment, through the NavController of the host it sits in.
 */
object FragmentNavigation {

    /**
     * Follows [directions] from the fragment's current destination.
     */
    fun navigate(fragment: Fragment, directions: NavDirections) {
        NavHostFragment.findNavController(fragment).navigate(directions)
    }

    /**
     * Goes back one destination; returns false when there was none to go back to.
     */
    fun navigateUp(fragment: Fragment): Boolean {
        return NavHostFragment.findNavController(fragment).navigateUp()
    }
}
