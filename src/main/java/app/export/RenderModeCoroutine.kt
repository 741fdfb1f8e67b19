/*
 * Sets the home view model's render surface to RENDERABLE when the flag is true and to PLACEHOLDER
 * otherwise, using a SetRenderModeCommand.
 */
package app.export

import ai.prinolix.photoeditor.home.HomeFragment
import app.gl.RenderMode
import app.render.commands.SetRenderModeCommand

suspend fun renderModeCoroutine(
    isRenderable: Boolean,
    fragment: HomeFragment
) {
    val mode = if (isRenderable) RenderMode.RENDERABLE else RenderMode.PLACEHOLDER
    SetRenderModeCommand(
        fragment.homeViewModel.bitmapCache,
        mode
    )
        .execute()
}
