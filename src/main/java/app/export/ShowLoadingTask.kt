/*
 * Marks the cached gesture listener as flipped, if one is set, then runs SetEnabledCommand with
 * false on the render surface.
 */
package app.export

import ai.prinolix.photoeditor.home.HomeFragment
import app.render.commands.SetEnabledCommand
import render.RenderSurface
import transform.ZoomableTransform

class ShowLoadingTask(
    private val fragment: HomeFragment,
    private val state: RenderSurface
) {
    suspend fun execute() {
        val selectedIndex = fragment.homeViewModel.bitmapCache
        val currentTransform = selectedIndex.gestureListener
        // The cast throws ClassCastException when the listener is not a ZoomableTransform.
        if (currentTransform != null) {
            (currentTransform as ZoomableTransform).setFlipped(true)
        }
        SetEnabledCommand(state, false).runTask()
    }
}
