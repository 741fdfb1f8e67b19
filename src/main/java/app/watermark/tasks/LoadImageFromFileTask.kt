package app.watermark.tasks

import android.graphics.BitmapFactory

/**
 * Internal task to decode a bitmap from [RemoverViewModel.originalPath].
 *
 * @property model A controller for this remover.
 */
class LoadImageFromFileTask(private val model: RemoverViewModel) {

    suspend fun load(): Unit {
        // decodeFile returns null for a missing or undecodable file, so the next line then throws.
        val removedBitmap = BitmapFactory.decodeFile(model.originalPath)

        // Update edit session
        model.editingSession.saveBitmap(removedBitmap!!)
        model.editingSession.isBusy = true
    }
}
