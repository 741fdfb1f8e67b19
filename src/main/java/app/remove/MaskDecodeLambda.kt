/*
 * Decodes the working image into the editing session, then marks that session busy.
 */
package app.remove

import android.graphics.BitmapFactory

internal suspend fun RemoverViewModel.maskDecodeLambda() {
        val bitmap = BitmapFactory.decodeFile(imagePath)!!
        editingSession.saveBitmap(bitmap)
        editingSession.isBusy = true
    }
