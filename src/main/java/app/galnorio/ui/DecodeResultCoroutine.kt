package app.galnorio.ui

import android.graphics.BitmapFactory
import app.flow.observer.Event
import app.remover.model.HomeAction

/**
 * Decodes the result bitmap from its file path; does nothing when no path is set.
 *
 * If successful, saves the bitmap to the editing session and
 * triggers a forced navigation back.
 *
 */
internal suspend fun GalnoRioViewModel.decodeResult() {
    val path = resultPath ?: return
    try {
        // A missing or undecodable file gives null, so the !! throws. The catch only logs it, and
        // no navigation happens.
        val bitmap = BitmapFactory.decodeFile(path)
        editingSession.saveBitmap(bitmap!!)
        dialogEvent.value = Event(HomeAction.ForceNavigateBack)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
