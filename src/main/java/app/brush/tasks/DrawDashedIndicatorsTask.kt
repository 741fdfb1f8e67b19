/*
 * Clears the overlay layer to transparent, then draws a red dashed rounded outline around each
 * text rectangle whose matching instance is not marked removed.
 */
package app.brush.tasks

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import app.editor.render.RenderTask
import app.remover.model.RemoveInstanceModel
import render.RenderSurface

class DrawDashedIndicatorsTask(
    private val state: RenderSurface,
    private val textIndicators: ArrayList<Rect>,
    private val instanceStates: List<RemoveInstanceModel>,
    private val width: Int
) : RenderTask(state) {
    override suspend fun execute() {
        val layer = state.overlayLayer!!
        val bitmap = layer.loadBitmap()
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.SRC)

        val dimensions = state.baseDimensions
        // scaleFactor cancels width, so the stroke is 0.005 × the base width: a base width of 2000
        // with width 1000 gives scaleFactor 2 and a 10 px stroke.
        val scaleFactor = dimensions.width / width.toFloat()
        val strokeWidth = 0.005f * width * scaleFactor

        val paint = Paint().apply {
            color = Color.RED
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
            // Each dash and each gap is one stroke width long, so a 10 px stroke gives 10 px
            // dashes with 10 px gaps.
            pathEffect = DashPathEffect(floatArrayOf(strokeWidth, strokeWidth), 0f)
        }
        textIndicators.forEachIndexed { index, rect ->
            val instanceState = instanceStates[index]
            if (instanceState.removed) return@forEachIndexed
            // The corner radius equals the stroke width, and the rectangles are drawn in the
            // bitmap's pixel coordinates as given.
            canvas.drawRoundRect(
                RectF(rect),
                strokeWidth,
                strokeWidth,
                paint
            )
        }
    }
}
