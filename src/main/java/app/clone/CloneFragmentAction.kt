package app.clone

import ai.prinolix.photoeditor.clone.CloneFragment
import androidx.navigation.fragment.NavHostFragment

// type 2 and 5 leave the clone screen after the discard dialog confirmed it
class CloneFragmentAction(
    val fragment: CloneFragment,
    val type: Int,
) : () -> Unit {

    override fun invoke() {
        when (type) {
            2, 5 -> NavHostFragment.findNavController(fragment).navigateUp()
            else -> Unit
        }
    }
}
