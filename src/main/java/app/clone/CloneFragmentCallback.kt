package app.clone

import ai.prinolix.photoeditor.clone.CloneFragment

// type 8 runs when the clone info dialog closes: the panels come back above the canvas
class CloneFragmentCallback(
    val fragment: CloneFragment,
    val type: Int,
) : () -> Unit {

    override fun invoke() {
        if (type == 8) {
            fragment.bringControlsToFront()
        }
    }
}
