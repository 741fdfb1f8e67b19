/*
 * Carries out one redo step for the remover. It reads the top redo entry and decodes its image and
 * mask. It then passes the current image path, mask path and dots to pushSelection, and swaps in
 * the entry's paths and dots. Next it updates the undo and redo flags and the busy and save flags.
 * Finally it replays render tasks so the new image and mask appear on the surface.
 */
package app.watermark.tasks

import android.graphics.BitmapFactory
import app.render.commands.SurfaceDetachCommand as ResetTask
import app.render.commands.ResourceLoadCommand as SetImageTask
import app.brush.tasks.TextIndicatorApplier as ApplyMaskTask
import app.brush.tasks.DrawDashedIndicatorsTask as DrawDotsTask
import app.brush.tasks.ReplaceBitmapDrawer as SetMaskTask
import app.remover.model.RemoveInstanceModel

class HistoryLoadCoroutine(private val editor: RemoverViewModel) {

  suspend fun load() {

    // An empty redo stack makes this a no-op.
    if (editor.redoStack.isEmpty()){
      return
    }

    val redoStack = editor.redoStack
    val entry = redoStack.peek()
    val newOriginalPath = entry.uri
    val newMaskPath = entry.maskUri
    // Both files are decoded before the entry is popped; a missing or undecodable file leaves all
    // state untouched.
    val original = BitmapFactory.decodeFile(newOriginalPath)
    val mask = BitmapFactory.decodeFile(newMaskPath)
    if (original == null || mask == null) {
      return
    }
    redoStack.pop()

    // These assertions require the editor to already hold an image path and a mask path whenever a
    // redo entry exists.
    val originalPath = editor.originalPath!!
    val maskPath = editor.maskPath!!
    val dotsArray = editor.dotList
    editor.pushSelection(originalPath,maskPath,dotsArray)
    editor.originalPath = newOriginalPath
    editor.maskPath = newMaskPath
    // Each dot is copied, so later edits to the editor's dots leave the history entry's objects
    // unchanged.
    editor.dotList = entry.textInstanceModels.map { (it as RemoveInstanceModel).copy() }
    editor.refreshTextDots()

    val historyState = editor.historyState
    // Both flags are read after the pop and after pushSelection; if historyState holds null, it
    // stays null.
    historyState.value = (historyState.value?.copy(undoEnabled = !editor.undoStack.empty(), redoEnabled = !redoStack.empty()))
    val uiState = editor.editorState.value
    // canSave is true only when the redone image path differs from oldImagePath.
    editor.editorStateMutable.value = uiState.copy(isBusy = false, canSave = editor.originalPath != editor.oldImagePath)

    // Editor state is updated after decoding; a failure in the tasks is only printed.
    try {
      val image = editor.bitmapResourceFactory.createBitmapSource(original)
      // Each task waits for the previous one: set the image, reset the surface, set the mask, draw
      // the dots, then apply the mask. onMaskLoaded runs only if every task completes without
      // throwing.
      SetImageTask(editor.capability, image).runTask()
      ResetTask(editor.capability).runTask()
      SetMaskTask(editor.capability, mask).runTask()
      DrawDotsTask(editor.capability, editor.paths, editor.dotList, editor.brushSize).runTask()
      ApplyMaskTask(editor.capability).runTask()
      editor.onMaskLoaded(mask)
    }catch (e:Exception){
      e.printStackTrace()
    }


  }
}
