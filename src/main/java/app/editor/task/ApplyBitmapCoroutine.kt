/*
 * Decodes the image at imagePath, saves it in the editing session, then marks the session busy.
 */
package app.editor.task

import android.graphics.BitmapFactory

internal suspend fun GalnoRioViewModel.applyBitmapCoroutine() {
    val bitmap_copy = BitmapFactory.decodeFile(imagePath)
    editingSession.saveBitmap(bitmap_copy!!)
    editingSession.isBusy = true
}
