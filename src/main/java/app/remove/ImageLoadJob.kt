package app.remove

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.render.commands.ResourceLoadCommand
import app.render.commands.SurfaceDetachCommand
import app.brush.tasks.ReplaceBitmapDrawer
import app.remover.model.RemoverStackModel

/** Undoes the last edit: restores the previous image and mask from the undo stack and redraws them. */
internal class ImageLoadJob(private val viewModel: EditorViewModel) {

    private var resultBitmap: Bitmap? = null

    suspend fun run() {
        viewModel.apply {
            // An empty undo stack returns before anything changes, so the redo stack and the flags
            // stay as they are.
            if (undoStack.isEmpty()) return
            // The state being left is pushed to redo before its paths are overwritten. Both
            // current paths must be non-null at this point.
            val ci = undoStack.pop()
            val bitmap = BitmapFactory.decodeFile(ci.uri)
            val mask = BitmapFactory.decodeFile(ci.maskUri)
            if (bitmap == null || mask == null) {
                undoStack.push(ci)
                return
            }

            // push undo item to redo
            redoStack.push(
                RemoverStackModel(
                    imagePath!!,
                    maskPath!!,
                    editList,
                    emptyList(),
                )
            )

            imagePath = ci.uri
            val uri = ci.maskUri
            maskPath = uri
            editList = ci.removeInstanceModels.map { it.copy() }

            // The flags are recomputed only after both the pop and the push, so they match the
            // final stack sizes.
            undoRedoState.value = undoRedoState.value?.copy(
                undoEnabled = !undoStack.empty(),
                redoEnabled = !redoStack.empty()
            )

            _uiState.value = uiState.value!!.copy(
                saveButtonEnabled = imagePath != savedImagePath
            )

            // Paths, edits and flags are already updated, so they stay changed even if drawing
            // below throws. Exceptions are only printed.
            try {

                resultBitmap = mask
                val source = bitmapResourceFactory.createBitmapSource(bitmap!!)
                ResourceLoadCommand(renderer, source).execute()

                SurfaceDetachCommand(renderer).execute()

                ReplaceBitmapDrawer(renderer, resultBitmap!!).execute()

                saveBitmap(resultBitmap!!)
            } catch (e: Exception) {

                e.printStackTrace()
            }
        }

    }
}
