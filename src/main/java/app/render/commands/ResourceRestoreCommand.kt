package app.render.commands

import app.database.BitmapSource
import app.editor.render.RenderTask
import render.RenderSurface

/**
 * Restores a saved image as the surface's base image; see [ResourceLoadCommand].
 */
internal class ResourceRestoreCommand(
    private val surface: RenderSurface,
    private val resource: BitmapSource
) : RenderTask(surface) {
    override suspend fun execute() {
        ResourceLoadCommand(surface, resource).execute()
    }
}
