package fragmentext

import androidx.fragment.app.Fragment

/** Leaves the feature screen: back to the screen it was opened from. */
fun closeFragment(fragment: Fragment) {
    fragment.parentFragmentManager.popBackStack()
}
