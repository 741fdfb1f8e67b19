/*
 * Saves the given bitmap into the editing session, then marks the session busy.
 */
package app.clone

import android.graphics.Bitmap

internal suspend fun EditorViewModel.applyBitmap(bitmap: Bitmap) {
    editingSession.saveBitmap(bitmap)
    editingSession.isBusy = true
}
