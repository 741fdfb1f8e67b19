/*
 * Undoes one remover step. It reads the top undo entry's source and mask images, then moves that
 * entry's state into the view model. The current paths and dots are saved on the redo stack first.
 * Afterwards it updates the undo and redo flags and the busy and save state. Last, it redraws the
 * editor with the restored images and indicators.
 */
package app.watermark.tasks

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.render.commands.ResourceLoadCommand
import app.render.commands.SurfaceDetachCommand
import app.remover.model.RemoveInstanceModel
import app.remover.model.RemoverStackModel
import app.brush.tasks.DrawDashedIndicatorsTask
import app.brush.tasks.ReplaceBitmapDrawer
import app.brush.tasks.TextIndicatorApplier

/**
 * 从撤销栈恢复，并同步刷新
 */
internal class UndoStackRestoreTask(
    private val editor: RemoverViewModel,
) {
    suspend fun run() {
        // An empty undo stack makes this a no-op.
        if (editor.undoStack.isEmpty())
            return

        with(editor) {
            // Both files are decoded before the entry is popped; an unreadable file leaves all
            // state as it was.
            val bmpSrc = BitmapFactory.decodeFile(undoStack.peek().uri) ?: return
            val bmpMask = BitmapFactory.decodeFile(undoStack.peek().maskUri) ?: return
            val lastState = undoStack.pop()
            val lastSrc = lastState.uri
            // Both paths must already be set, or `!!` throws.
            val inputMask = originalPath!!
            val inputStroke = maskPath!!
            // The redo entry stores the current paths and dots, with no remove instances.
            redoStack.push(
                RemoverStackModel(
                    uri = inputMask,
                    maskUri = inputStroke,
                    removeInstanceModels = emptyList(),
                    textInstanceModels = dotList,
                )
            )
            originalPath = lastSrc
            val lastMask = lastState.maskUri
            maskPath = lastMask

            // Each entry must be a RemoveInstanceModel, or the cast throws. Each is
            // shallow-copied, so dotList gets its own instances.
            dotList = lastState.textInstanceModels.map { (it as RemoveInstanceModel).copy() }
            refreshTextDots()
            // The flags are read after the pop and the push. With one undo entry, this gives
            // undoEnabled false and redoEnabled true.
            uiStateLiveData.value = uiStateLiveData.value?.copy(
                undoEnabled = undoStack.isNotEmpty(),
                redoEnabled = redoStack.isNotEmpty(),
            )
            // Saving is only allowed when the restored image path differs from oldImagePath.
            // Undoing back to the starting image turns saving off.
            editorStateMutable.value = editorState.value!!.copy(isBusy = false, canSave = (originalPath != oldImagePath))
            try {
                // A failed redraw is only printed; the state fields above stay restored.
                // 在 with 作用域内，editor 指视图模型的渲染编辑器
                ResourceLoadCommand(
                    capability = editor,
                    _baseResource = bitmapResourceFactory.createBitmapSource(bmpSrc!!)
                ).runTask()

                // The redraw runs in this order: load the source as the base resource, detach the
                // surface, draw the mask bitmap, draw dashed indicators from strokeHistory and
                // dotList, then apply the text indicators.
                SurfaceDetachCommand(editor)
                    .runTask()

                ReplaceBitmapDrawer(
                    surface = editor,
                    bitmap = bmpMask!!
                ).runTask()

                DrawDashedIndicatorsTask(
                    state = editor,
                    textIndicators = strokeHistory,
                    instanceStates = dotList,
                    width = historyLimit
                ).runTask()

                TextIndicatorApplier(editor)
                    .runTask()

                // The empty state is worked out from the restored mask.
                updateEmptyState(bmpMask!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
