/*
 * Draws the dashed indicators for the view model's stroke rects and dots, sized to the task bar's
 * current width, then applies the text indicators.
 */
package app.watermark.tasks

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import app.brush.tasks.DrawDashedIndicatorsTask
import app.brush.tasks.TextIndicatorApplier

suspend fun WatermarkFragment.loadWatermark() {
    // The view binding must exist here, because binding!! throws when it is null.
    DrawDashedIndicatorsTask(watermarkViewModel.editor, watermarkViewModel.strokeHistory, watermarkViewModel.dotList, binding!!.taskBarLayout.root.getWidth()).execute()
    TextIndicatorApplier(watermarkViewModel.editor).execute()
}
