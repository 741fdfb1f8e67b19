package app.clone

import ai.prinolix.photoeditor.clone.CloneFragment
import android.view.MotionEvent
import android.view.View
import drawing.EditMode

// type 0 watches touches above the clone canvas: once a source is picked, the next stroke clones
class CanvasTouchListener(
    val fragment: CloneFragment,
    val type: Int,
) : View.OnTouchListener {

    /**
     * Always returns false, so the touch goes on to the canvas below the overlay.
     */
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        val canvas = fragment.eventHandler ?: return false
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) {
            if (canvas.editMode == EditMode.PICKING_PATCH && canvas.cloneUIState.value.isPicked) {
                canvas.setPatchingState(EditMode.PATCHING)
            }
            if (canvas.editMode != EditMode.PICKING_PATCH) {
                // A stroke is starting, so there will be something to undo or restore.
                fragment.binding.undoButton.isEnabled = true
                fragment.binding.eraseButton.isEnabled = true
            }
        }
        return false
    }
}
