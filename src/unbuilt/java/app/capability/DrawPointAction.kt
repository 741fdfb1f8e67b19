package app.capability

import android.graphics.PointF
import app.dispatch2.DispatchRunnable
import app.editor.render.RenderTask
import render.RenderSurface

class DrawPointAction(
    val capability: RenderSurface,
    val drawPointF: PointF,
) : RenderTask(capability) {
    override suspend fun execute() {
    }

    /**
     * Work is wrapped in DispatchRunnable(this, 3); execute has an empty body.
     */
    override fun createTask(): Runnable = DispatchRunnable(this, 3)
    companion object {
        const val DEFAULT_VALUE = 0
    }

}
