package app.capability

import android.graphics.PointF
import app.dispatch2.DispatchRunnable
import app.editor.render.RenderTask
import render.RenderSurface

class DrawPointAction(
    override val capability: RenderSurface,
    val drawPointF: PointF,
) : RenderTask(capability) {
    override suspend fun execute() {
    }

    /** The surface whose zoom box this action moves, as DispatchRunnable kind 3 reads it. */
    val transform: RenderSurface get() = capability

    val point: PointF get() = drawPointF

    /**
     * Work is wrapped in DispatchRunnable(this, 3); execute has an empty body.
     */
    override fun createTask(): Runnable = DispatchRunnable(this, 3)
    companion object {
        const val DEFAULT_VALUE = 0
    }

}
