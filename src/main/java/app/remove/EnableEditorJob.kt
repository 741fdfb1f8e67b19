/*
 * Runs a FromStartAction on the editor surface with fromStart set to true.
 */
package app.remove

import app.capability.FromStartAction
import render.RenderSurface

suspend fun EnableEditorJob(editor: RenderSurface) {
    FromStartAction(editor, fromStart = true).runTask()
}
