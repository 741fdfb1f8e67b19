package app.clone

import ai.prinolix.photoeditor.clone.CloneFragment
import app.remover.model.CloneOption
import drawing.EditMode

// type 0 puts the clone canvas into the mode of the chosen tool
class CloneActionHandler(
    val fragment: CloneFragment,
    val type: Int,
) : (CloneOption) -> Unit {

    override fun invoke(option: CloneOption) {
        val canvas = fragment.eventHandler ?: return
        when (option) {
            // Drawing clones from the picked source; until one is picked, a tap picks it.
            CloneOption.DRAW -> canvas.setPatchingState(
                if (canvas.cloneUIState.value.isPicked) EditMode.PATCHING else EditMode.PICKING_PATCH
            )
            CloneOption.ERASE -> canvas.setPatchingState(EditMode.RESTORING)
        }
    }
}
