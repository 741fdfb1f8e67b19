package app.watermark.tasks

import android.graphics.BitmapFactory
import commontasks.ResetTask
import commontasks.SetImageTask
import masktasks.ApplyMaskTask
import masktasks.DrawDotsTask
import masktasks.SetMaskTask

/**
 * Redo step: restores the next state from the redo stack.
 */
class HistoryLoadCoroutine(private val editor: RemoverViewModel) {

  suspend fun load() {

    // An empty redo stack leaves all editor state untouched.
    if (editor.redoStack.isEmpty()){
      return
    }

    val redoStack = editor.redoStack
    val entry = redoStack.pop()
    val newOriginalPath = entry.originalPath

    // Both paths must already be set; a null throws after the entry was popped.
    val originalPath = editor.originalPath!!
    val maskPath = editor.maskPath!!
    val dotsArray = editor.dotList
    // The current state is saved before it is overwritten.
    editor.pushSelection(originalPath,maskPath,dotsArray)
    editor.originalPath = newOriginalPath
    val newMaskPath = entry.maskPath
    editor.maskPath = newMaskPath
    // Dots are copied so later edits don't change the entry's objects.
    editor.dotList = entry.dots.map { it.copy() }
    editor.refreshTextDots()

    val historyState = editor.historyState
    historyState.k(historyState.d()?.copy(canUndo = !editor.undoStack.empty(), canRedo = !redoStack.empty()))
    val uiState = editor.uiState.d()!!
    editor.mutableUiState.j(uiState.copy(isProcessing = false, isEdited = editor.originalPath != editor.initialPath))

    // Editor state is updated before decoding; a decode failure is only printed.
    try {
      val original = BitmapFactory.decodeFile(newOriginalPath)
      val mask = BitmapFactory.decodeFile(newMaskPath)
      val image = editor.imageFactory.fromBitmap(original!!)
      // Tasks run in sequence, each suspending until done: image, reset, mask, dots, then apply.
      SetImageTask(editor.capability, image).runTask()
      ResetTask(editor.capability).runTask()
      SetMaskTask(editor.capability, mask!!).runTask()
      DrawDotsTask(editor.capability, editor.paths, editor.dotList, editor.brushSize).runTask()
      ApplyMaskTask(editor.capability).runTask()
      editor.onMaskLoaded(mask)
    }catch (e:Exception){
      e.printStackTrace()
    }


  }
}
