/*
 * Runs FromStartAction on the given render surface with the flag false through runTask.
 */
package app.export

import app.capability.FromStartAction
import render.RenderSurface

class HideLoadingTask(
    private val state: RenderSurface
) {
    suspend fun execute() {
        val task = FromStartAction(
            state,
            false
        )
        task.runTask()
    }
}
