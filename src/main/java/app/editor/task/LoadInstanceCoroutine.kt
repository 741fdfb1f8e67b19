/*
 * Toggles the selection of one detected object: a BrushTask applies its segmented mask to the
 * editor using the opposite of its current selected flag, then the view model gets the redrawn
 * scene bitmap and the flipped list.
 */
package app.editor.task

import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import app.database.ImageSource
import app.segmentation.SegmentedModel
import app.remover.model.RemoveInstanceModel
import usecase.BrushTask

suspend fun loadInstance(
    fragment: ObjectFragment,
    selectedObjects: SegmentedModel,
    instanceList: List<RemoveInstanceModel>,
    type: Int
) {
    // type is a 1-based instance number, so slot type - 1 holds its state; a type of 0 or past the
    // list end throws.
    val galnoRio = BrushTask(
        fragment.viewModel.imageEditor,
        selectedObjects.segmentedBitmap,
        !instanceList[type - 1].selected
    )
    galnoRio.run()
    fragment.viewModel.updateBitmap(ImageSource.loadBitmap(fragment.viewModel.imageEditor.sceneLayer!!))
    instanceList[type - 1].selected = !instanceList[type - 1].selected
    fragment.viewModel.selectedItems = instanceList
    fragment.viewModel.refreshSelectedItems()
}
