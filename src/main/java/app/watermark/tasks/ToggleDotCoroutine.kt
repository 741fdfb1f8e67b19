/*
 * Flips one detected text region's selection: it applies the region's rect to the editor, passes
 * the scene bitmap through onDrawEnded, then flips the model and redraws the dots.
 */
package app.watermark.tasks

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import android.graphics.Rect
import app.brush.tasks.ApplyDotRectTask
import app.remover.model.RemoveInstanceModel
import app.logging.Logger2
import kotlin.jvm.internal.Ref

suspend fun WatermarkFragment.toggleDot(
    dotRect: Ref.ObjectRef<Rect>,
    dotList: List<RemoveInstanceModel>,
    index: Ref.IntRef
) {
    // The rect is applied with the opposite of the current selection, so an unselected region is
    // applied with true.
    ApplyDotRectTask(watermarkViewModel.editor, dotRect.element!!, !dotList[index.element].selected).execute()
    watermarkViewModel.onDrawEnded(watermarkViewModel.editor.sceneLayer!!.loadBitmap())
    // onDrawEnded runs before this flip, so the undo entry it pushes holds copies with the old
    // selection.
    dotList[index.element].selected = !dotList[index.element].selected
    watermarkViewModel.dotList = dotList
    watermarkViewModel.refreshTextDots()
    Logger2.setTag("WatermarkFragmentTAG").logDebug(dotList[index.element].selected)
    Logger2.setTag("RM_")
        .logDebug(
            "DOT text after: " + dotList.map { dot -> "(${dot.selected},${dot.instanceNumber})" })
}
