/*
 * Decodes the image file at the receiver path, re-encodes it at quality 100 as PNG (or as JPEG for
 * any other file type), and registers it with MediaStore, returning its content uri. On Android Q
 * and later, it inserts a pending row under Pictures/<app name>, streams the bytes through the
 * content resolver, then clears the pending flag. Earlier versions write the file straight into
 * the public Pictures/<app name> folder and insert a row that points at its absolute path. Both
 * paths start from getContentValues for timestamps and throw when decoding or insertion fails.
 */
package ai.prinolix.editor.framework.session.utils.save

import ai.prinolix.editor.framework.session.model.FileType
import ai.prinolix.photoeditor.core.R
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A function used to save image to device gallery.
 *
 * @receiver the file path of the image.
 * @param context the context of the application.
 * @param fileType the file type of the image.
 *
 * @return if saved successfully, returns the uri of image otherwise throws an exception.
 */
suspend fun String.saveImageToGallery(context: Context, fileType: FileType = FileType.JPEG): Uri =
    withContext(Dispatchers.IO) {
        val appName = context.getString(R.string.app_name)
        // Decoding comes first, so an unreadable file fails before any row or file is created.
        val bitmap = BitmapFactory.decodeFile(this@saveImageToGallery)
            ?: throw Exception("Failed to save image.")

        // With app name X at time 1234, this gives X_1234 followed by the type's extension.
        val fileName = "${appName}_${System.currentTimeMillis()}.${fileType.ext}"

        return@withContext if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Insert image
            val values = getContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, fileType.mimeType)
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/$appName"
                )
                // The pending flag keeps the row hidden from other apps until the bytes are
                // written.
                put(MediaStore.Images.Media.IS_PENDING, true)
            }
            val uri = context.contentResolver
                .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw Exception("Failed to save image.")

            // Save image
            val compressFormat = if (fileType == FileType.PNG) {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            }
            context.contentResolver.openOutputStream(uri).use { outputStream ->
                bitmap.compress(compressFormat, 100, outputStream)
            }

            // Update image
            values.put(MediaStore.Images.Media.IS_PENDING, false)
            // Reusing the same values with the flag now false publishes the finished image.
            context.contentResolver.update(uri, values, null, null)

            uri
        } else {
            val path =
                File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ).toString() + File.separator + appName
                )
            // An existing folder is reused, and mkdirs also creates any missing parent folders.
            if (!path.exists()) {
                path.mkdirs()
            }
            // Save image.
            val image = File(path, fileName)
            val compressFormat = if (fileType == FileType.PNG) {
                Bitmap.CompressFormat.PNG
            } else {
                Bitmap.CompressFormat.JPEG
            }
            image.outputStream().use { outputStream ->
                bitmap.compress(compressFormat, 100, outputStream)
            }

            // Insert image
            val values = getContentValues().apply {
                put(MediaStore.Images.Media.MIME_TYPE, fileType.mimeType)
                // The DATA column links the new row to the file just written.
                put(MediaStore.Images.Media.DATA, image.absolutePath)
            }
            // The inserted row's uri is the result, and a null insert throws with the file already
            // on disk.
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                ?: throw Exception("Failed to save image.")
        }
    }


/**
 * A function used to get basic content values.
 *
 * @return corresponding content values.
 */
@Suppress("DEPRECATION")
private fun getContentValues() = ContentValues().apply {
    // DATE_ADDED is in seconds while DATE_TAKEN is in milliseconds, so 1234567 ms stores 1234
    // here.
    put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
    put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis())
}
