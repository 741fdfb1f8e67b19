package app.brush.tasks

import app.editor.render.RenderTask
import render.RenderSurface

/**
 * Builds the surface's render graph (base, overlay and mask, drawn and erased); see
 * [ApplyBrushMaskTask].
 */
class ShaderPipelineInitializer(private val renderView: RenderSurface) : RenderTask(renderView) {
    override suspend fun execute() {
        ApplyBrushMaskTask(renderView).execute()
    }
}
