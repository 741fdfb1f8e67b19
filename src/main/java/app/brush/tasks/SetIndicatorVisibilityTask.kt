package app.brush.tasks

import android.graphics.Rect
import app.editor.render.RenderTask
import render.RenderSurface

/**
 * Shows ([isHovered]) or hides a text region's mark in the mask layer; see [ApplyDotRectTask].
 */
class SetIndicatorVisibilityTask(
    private val renderView: RenderSurface,
    private val target: Rect,
    private val isHovered: Boolean
) : RenderTask(renderView) {
    override suspend fun execute() {
        ApplyDotRectTask(renderView, target, isHovered).execute()
    }
}
