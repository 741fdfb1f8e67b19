package app.galnorio.ui

import android.graphics.BitmapFactory

/**
 * Decodes the temporary bitmap, saves it to the editing session and marks the session busy.
 *
 */
internal suspend fun GalnoRioViewModel.decodeAndFinish() {
    val bitmap = BitmapFactory.decodeFile(tempPath)
    // An undecodable file throws here, and isBusy is then left unchanged.
    editingSession.saveBitmap(bitmap!!)
    editingSession.isBusy = true
}
