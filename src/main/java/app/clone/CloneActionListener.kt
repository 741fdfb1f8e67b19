/*
 * Performs undo, redo or finish on clone edits, with the constructor's type choosing which. Undo
 * and redo move bitmaps between the event handler's paired patch stacks. In RESTORING or
 * REAPPLYING mode they also move entries between the repair stacks. They then refresh the mask,
 * results and view, and adjust the panel's buttons. Finish takes the handler's finished image,
 * passes it to the panel's view model on a coroutine, logs an analytics event and navigates up.
 */
package app.clone

import ai.prinolix.photoeditor.clone.CloneFragment
import android.util.Log
import android.view.View
import androidx.lifecycle.viewModelScope
import app.analytics.AppEvent
import app.common.BitmapUtils
import app.databinding2.FragmentCloneBinding
import app.remover.model.CloneOption
import com.mirator.galnorio.R
import drawing.EditMode
import kotlinx.coroutines.launch

// type 0 undoes the last patch, 1 redoes it, anything else applies the result and leaves
class CloneActionListener(
    val fragment: CloneFragment,
    val panel: FragmentCloneBinding,
    val type: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                fragment.eventHandler!!.apply {
                    Log.d("UndoPreviousPatch: ", "Function is being Called: " + patchUndoStack.size)
                    if (patchUndoStack.isNotEmpty()) {
                        // The popped patch goes onto the redo stack, so redo can bring it back in
                        // the same order.
                        val undoBitmap = patchUndoStack.removeLast()
                        patchRedoStack.add(undoBitmap)
                        // Repair entries move only in these two modes, and only when one exists,
                        // so outside them the repair stacks stay as they are.
                        if (editMode == EditMode.RESTORING || editMode == EditMode.REAPPLYING) {
                            if (repairUndoStack.size > 0) {
                                repairRedoStack.add(repairUndoStack.removeLast())
                                rebuildErasedCanvas()
                            }
                        }
                        Log.d("UndoPreviousPatch: ", "Undoing previous patch " + patchUndoStack.size)
                        updateSetMaskBitmap()
                        appendPatchToResults()
                        invalidate()
                    } else {
                        // Nothing is undone here; the state is copied with only undoEmpty changed,
                        // so other fields of the state stay as they were.
                        _undoRedoState.value = _undoRedoState.value.copy(undoEmpty = true)
                    }
                }
                // When the handler's undoStack flag is false, the screen resets to drawing: the
                // draw toggle is checked, undo and erase are disabled, and DRAW is selected.
                if (!fragment.eventHandler!!.undoStack) {
                    fragment.binding?.toggleGroup?.check(R.id.btnDraw)
                    panel.undoButton.isEnabled = false
                    panel.eraseButton.isEnabled = false
                    panel.viewModel!!.selectSubFeature(CloneOption.DRAW)
                }
            }
            1 -> {
                fragment.eventHandler!!.apply {
                    Log.d("RedoPreviousPatch: ", "Function is being Called: " + patchRedoStack.size)
                    if (patchRedoStack.isNotEmpty()) {
                        Log.d("RedoPreviousPatch: ", "Redoing previous patch")
                        val redoBitmap = patchRedoStack.removeLast()
                        patchUndoStack.add(redoBitmap)
                        // Unlike undo, redo refreshes the mask and results before it moves the
                        // repair entry and rebuilds the erased canvas.
                        updateSetMaskBitmap()
                        appendPatchToResults()
                        if (editMode == EditMode.RESTORING || editMode == EditMode.REAPPLYING) {
                            if (repairRedoStack.size > 0) {
                                repairUndoStack.add(repairRedoStack.removeLast())
                                rebuildErasedCanvas()
                            }
                        }
                        invalidate()
                    } else {
                        _undoRedoState.value = _undoRedoState.value.copy(redoEmpty = true)
                    }
                }

                // Undo is only ever re-enabled here; redo never disables it.
                if (fragment.eventHandler!!.undoStack) {
                    panel.undoButton.isEnabled = true
                }
            }
            else -> {
                // The finished image is taken before navigating up, while the handler is still
                // reachable.
                val editorBitmap = fragment.eventHandler!!.getFinishedImage()
                panel.viewModel?.let {
                    // If the panel has no view model, the result is not applied, but the analytics
                    // event and navigation still happen.
                    it.viewModelScope.launch {
                        it.applyEditBitmap(editorBitmap)
                    }
                }

                fragment.analytics.onResult(AppEvent.CloneStampFeature("clicked_on_done"))

                BitmapUtils.navigateUp(fragment)
            }
        }
    }
}
