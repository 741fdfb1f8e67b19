/*
 * Runs a MaskDimensionsNotifier on the watermark editor, giving it a MaskDimsCallback built from
 * this fragment, mode 2 and the given renderer.
 */
package app.watermark.tasks

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import app.editor.task.MaskDimsCallback
import app.brush.tasks.MaskDimensionsNotifier
import app.editor.task.MaskProcessingCoroutine as FunctionThree

suspend fun WatermarkFragment.collectWatermarkState(renderer: FunctionThree) {
    MaskDimensionsNotifier(watermarkViewModel.editor, MaskDimsCallback(this, 2, renderer)).execute()
}
