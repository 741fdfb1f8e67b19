/*
 * Toggles the selected state of the indicator at selection.index. It sets the hit circle's hover
 * state to the new value, then passes the editor's scene layer bitmap to onDrawEnded. Last, it
 * flips the indicator's flag, stores the list as dotList and refreshes the dots.
 */
package app.watermark.tasks

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import app.brush.tasks.SetIndicatorVisibilityTask
import app.remover.model.RemoveInstanceModel
import app.selection.DotSelection
import imaging.ImageSource

internal class ToggleWatermarkTask(
    private val fragment: WatermarkFragment,
    private val selection: DotSelection,
    private val indicators: List<RemoveInstanceModel>,
) {
    suspend fun run() {
        val view = fragment.watermarkViewModel.editor
        // hitCircles must be non-null, or `!!` throws.
        val targetHitCircle = selection.hitCircles!!

        // This is computed before the flag changes, so it holds the new value.
        val isNowSelected = !indicators[selection.index].isSelected

        SetIndicatorVisibilityTask(
            renderView = view,
            target = targetHitCircle,
            isHovered = isNowSelected,
        ).runTask()

        val vm = fragment.watermarkViewModel
        vm.onDrawEnded(
            ImageSource.loadBitmap(
                fragment.watermarkViewModel.editor.sceneLayer!!
            )
        )

        with(vm) {
            indicators[selection.index].isSelected = !indicators[selection.index].isSelected
            // dotList is set to the same list that was passed in, not a copy.
            dotList = indicators
            fragment.watermarkViewModel.refreshTextDots()
        }
    }
}
