/*
 * Loads an image from a content Uri into an EditingSession. It marks the state as loading, makes
 * sure a working folder exists, and derives a folder name from the file's display name. It then
 * writes a sampled, rotated and resized JPEG there and decodes it back. Only then does it set the
 * session's working, current and last saved paths and its state. Every failure path leaves the
 * state as SingletonBase.
 */
package editing

import android.database.CursorIndexOutOfBoundsException
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import ai.prinolix.editor.framework.session.utils.getSampledRotatedResizedBitmap
import app.image.BitmapItem
import app.image.FirstSingleton
import app.image.SingletonBase
import java.io.File
import java.io.IOException
import java.util.UUID
import ai.prinolix.editor.framework.session.utils.getFileName
import ai.prinolix.photoeditor.core.utils.exts.createDirIfNotExist
import app.support.BitmapUtils
import ai.prinolix.editor.framework.session.utils.getMaxImageSize

class ImageLoadTask(
    private val session: EditingSession,
    private val uri: Uri,
) {
    suspend fun run() {
        val context = session.context
        val state = session.state

        state.value = FirstSingleton.INSTANCE
        session.prepare()

        val cr = context.contentResolver
        // A cursor error gives null, which falls back to a UUID name below.
        val displayName: String? = try {
            cr.getFileName(uri)
        } catch (e: CursorIndexOutOfBoundsException) {
            e.printStackTrace()
            null
        }
        // Takes the text after the last dot: "photo.png" gives "png", "scan" gives "scan", and
        // "file." gives "", which becomes a UUID.
        val fileName = displayName?.split(".")?.lastOrNull()
            ?.takeIf(String::isNotEmpty) ?: UUID.randomUUID().toString()
        val directory = context.filesDir.toString() + File.separator + fileName

        directory.createDirIfNotExist()

        // For "photo.png" this is filesDir/png/png.jpg, so each image has its own folder.
        val savePath = directory + File.separator + fileName + ".jpg"

        try {
            // A null bitmap marks the load failed and returns before any session path changes.
            val bitmap = context.getSampledRotatedResizedBitmap(context.getMaxImageSize(), uri) ?: run {
                Exception("Image retrieval failed.")
                state.value = SingletonBase()
                return
            }

            BitmapUtils.saveBitmap(savePath, bitmap, false)

            // The in-memory copy is freed once written; the state uses the copy decoded from disk.
            bitmap.recycle()

            val bitmap1 = BitmapFactory.decodeFile(savePath)
            Log.d("EditingSession", "Bytes: ${bitmap1.allocationByteCount}")

            // The folder and paths change only after the write and decode succeed. The loaded file
            // counts as both current and saved.
            session.workingPath = directory
            session.lastSavedPath = savePath
            session.currentPath = session.lastSavedPath
            state.value = BitmapItem(bitmap1)

        } catch (e: IOException) {
            e.printStackTrace()
            state.value = SingletonBase()
        } catch (e: Exception) {
            e.printStackTrace()
            state.value = SingletonBase()
        }
    }
}
