package app.brush.tasks

import app.database.ImageSource
import app.editor.render.RenderTask
import paint.PaintSettings
import render.RenderSurface

/**
 * Makes [source] the mask (scene) layer the brush draws on, and [listener] (when given) the one
 * told when a stroke starts, moves and ends.
 */
class MaskResourceAssigner(
    private val surface: RenderSurface,
    private val source: ImageSource,
    private val listener: PaintSettings?
) : RenderTask(surface) {
    override suspend fun execute() {
        surface.sceneLayer = source
        if (listener != null) surface.paintSettings = listener
    }
}
