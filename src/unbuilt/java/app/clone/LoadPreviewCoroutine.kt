/*
 * Restores the newest undo entry. The current source path, mask path and strokes go to pushEntry,
 * the entry's values become current, toolbar and model state are refreshed, and the entry's files
 * are decoded and handed to the image processor.
 */
package app.clone

import android.graphics.BitmapFactory
import app.brush.tasks.ReplaceBitmapDrawer
import app.render.commands.ResourceLoadCommand
import app.render.commands.SurfaceDetachCommand
import kotlinx.coroutines.CoroutineScope

// Pops the last saved entry, stores the current state in its place and reloads the entry's bitmaps.
class LoadPreviewCoroutine(private val stateOwner: EditorViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // With an empty stack the call changes nothing.
        if (stateOwner.undoStack.isEmpty()) return

        val current = stateOwner.undoStack.pop()
        stateOwner.pushEntry(
            stateOwner.sourcePath!!,
            stateOwner.maskPath!!,
            stateOwner.strokes
        )

        stateOwner.sourcePath = current.uri
        stateOwner.maskPath = current.maskUri
        // Each stroke is copied, so the current list holds objects separate from the popped
        // entry's.
        stateOwner.strokes = current.removeInstanceModels.map { it.copy() }

        val state = stateOwner.toolbarStateData.value
        // Both flags are read after the pop and pushEntry, so popping the only undo entry gives
        // undo=false. A null toolbar state stays null.
        stateOwner.toolbarStateData.value = state?.copy(
            undo = !stateOwner.undoStack.isEmpty(),
            redo = !stateOwner.redoStack.isEmpty()
        )

        val _last = stateOwner.modelState.value!!
        // drawReady is false when the restored source equals sourceFilePath.
        stateOwner.modelStateData.postValue(
            _last.copy(
                drawReady = stateOwner.sourcePath != stateOwner.sourceFilePath
            )
        )

        try {
            val sourceBitmap = BitmapFactory.decodeFile(current.uri)
            val maskBitmap = BitmapFactory.decodeFile(current.maskUri)
            val source = stateOwner.bitmapResourceFactory.createBitmapSource(sourceBitmap!!)

            // Load the source, detach the surface, swap in the mask, then update the empty state
            // from that mask.
            ResourceLoadCommand(stateOwner.imageProcessor, source).runTask()
            SurfaceDetachCommand(stateOwner.imageProcessor).runTask()
            ReplaceBitmapDrawer(stateOwner.imageProcessor, maskBitmap!!).runTask()
            stateOwner.updateEmptyState(maskBitmap)
        } catch (e: Exception) {
            // A null decode or failed command is only printed, and the path and state updates
            // above stay in place.
            e.printStackTrace()
        }
    }

}
