/*
 * Runs FromStartAction on the given render surface with the flag true through runTask.
 */
package app.export

import app.capability.FromStartAction
import render.RenderSurface

class ShowLoadingStateTask(
    private val state: RenderSurface
) {
    suspend fun execute() {
        val task = FromStartAction(
            state,
            true
        )
        task.runTask()
    }
}
