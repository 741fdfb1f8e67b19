/*
 * Flips one detected object's selection. Its mask is drawn with the inverse flag, then the
 * rendered scene is read back and applied as a history step. After that the flag is flipped and
 * the list refreshed. The index is one-based.
 */
package app.editor.task

import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import usecase.BrushTask as ToggleMaskTask
import app.database.ImageSource
import app.remover.model.RemoveInstanceModel
import app.segmentation.SegmentedModel

internal suspend fun ObjectFragment.toggleItemCoroutine(
    detection: SegmentedModel,
    currentSelectedItems: List<RemoveInstanceModel>,
    index: Int
) {
    val imageEditor = viewModel().imageEditor
    ToggleMaskTask(
        imageEditor,
        detection.segmentedBitmap,
        !currentSelectedItems[index - 1].selected
    ).runTask()

    val updatedBitmap = ImageSource.loadBitmap(imageEditor.sceneLayer!!) // Get updated bitmap after rendering

    // This runs before the flip below, so the history entry keeps the old selection.
    viewModel().onBitmapApplied(updatedBitmap)
    currentSelectedItems[index - 1].selected = !currentSelectedItems[index - 1].selected
    // Update the ViewModel with the toggled list
    viewModel().selectedItems = currentSelectedItems
    viewModel().refreshSelectedItems()
}
