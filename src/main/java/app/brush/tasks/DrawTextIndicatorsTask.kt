/*
 * Clears the overlay layer and draws a solid outline in the app's primary blue around each text
 * rectangle whose matching instance is not marked removed; it has no dash effect.
 */
package app.brush.tasks

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import app.editor.render.RenderTask
import app.remover.model.RemoveInstanceModel
import com.mirator.galnorio.R
import render.RenderSurface

class DrawTextIndicatorsTask(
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
        val scaleFactor = dimensions.width / width.toFloat()
        // scaleFactor cancels width, so the stroke is 0.5% of the base image width; for example, a
        // base 1200 px wide gives a 6 px stroke.
        val strokeWidth = 0.005f * width * scaleFactor

        val paint = Paint().apply {
            color = state.context.getColor(R.color.primary_blue)
            style = Paint.Style.STROKE
            this.strokeWidth = strokeWidth
        }
        textIndicators.forEachIndexed { index, rect ->
            val instanceState = instanceStates[index]
            if (instanceState.removed) return@forEachIndexed
            canvas.drawRoundRect(
                RectF(rect),
                strokeWidth,
                strokeWidth,
                paint
            )
        }
    }
}
