package app.brush.tasks

import app.database.ImageSource
import app.editor.render.RenderTask
import render.RenderSurface

/**
 * Makes [source] the overlay layer the text and dot indicators are drawn on.
 */
class TextIndicatorAssigner(
    private val surface: RenderSurface,
    private val source: ImageSource
) : RenderTask(surface) {
    override suspend fun execute() {
        surface.overlayLayer = source
    }
}
