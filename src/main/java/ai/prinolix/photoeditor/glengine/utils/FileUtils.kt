/*
 * Reads and writes bitmaps by path, and builds or checks file paths in app-internal storage.
 */
package ai.prinolix.photoeditor.glengine.utils

import ai.prinolix.photoeditor.glengine.extensions.saveBitmap
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File
import java.io.IOException
import java.util.UUID

internal object FileUtils {

    @Throws(IOException::class)
    fun saveBitmapToPath(bitmap: Bitmap, filePath: String) {
        bitmap.saveBitmap(filePath)
    }

    /**
     * The path is parsed as a Uri for the content resolver. A missing stream, undecodable data or
     * any thrown exception gives null.
     */
    fun getBitmapFromPath(
        context: Context,
        filePath: String,
        options: BitmapFactory.Options? = null
    ): Bitmap? {
        return try {
            val inp = context.contentResolver.openInputStream(Uri.parse(filePath))
            inp?.use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Builds a unique .png path under filesDir without creating the file.
     */
    fun getRandomInternalBitmapFileName(context: Context): String =
        context.filesDir.toString() + File.separator + UUID.randomUUID() + ".png"

    /**
     * Returns true only for an existing regular file, and false for a directory.
     */
    fun ifFileExists(filePath: String) = File(filePath).run {
        exists() && isFile
    }
}
