/*
 * Runs a FromStartAction on the editor surface with fromStart set to false.
 */
package app.remove

import app.capability.FromStartAction
import render.RenderSurface

suspend fun DisableEditorJob(editor: RenderSurface) {
    FromStartAction(editor, fromStart = false).runTask()
}
