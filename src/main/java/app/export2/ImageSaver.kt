/*
 * Decodes the image file at imagePath and publishes a copy in the shared Pictures/<app name>
 * folder, returning its MediaStore content URI. save() picks one of two paths by API level. From
 * Android 10 it inserts a pending MediaStore row, streams the compressed bitmap into it, then
 * clears the pending flag. On older releases it writes the file directly into the public Pictures
 * directory and only afterwards registers its absolute path with MediaStore. A failed decode or a
 * missing row throws a plain Exception.
 */
package app.export2

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.image.ImageFormat
import com.mirator.galnorio.R
import java.io.File
import java.io.FileOutputStream

/**
 * format supplies the file extension and MIME type and chooses PNG or JPEG encoding; imagePath
 * must name a file that BitmapFactory can decode.
 */
class ImageSaver(private val format: ImageFormat, private val context: Context, private val imagePath: String) {
    fun save(): Uri? {
        var imageUri: Uri? = null
        val appName = context.getString(R.string.app_name)
        val bitmap =
            BitmapFactory.decodeFile(imagePath) ?: throw Exception("Failed to save image.")

        // Names are unique per millisecond, e.g. <app name>_1700000000000.<extension>; two saves
        // in the same millisecond get the same display name.
        val fileName = "${appName}_${System.currentTimeMillis()}.${format.extension}"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, format.mimeType)
            contentValues.put(
                MediaStore.Images.Media.RELATIVE_PATH,
                "${Environment.DIRECTORY_PICTURES}/$appName"
            )
            // IS_PENDING keeps the new row hidden from other apps while its bytes are still being
            // written.
            contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, true)
            imageUri =
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (imageUri != null) {
                // Any format other than PNG is encoded as JPEG; quality 100 only affects JPEG,
                // since PNG is lossless.
                val compressFormat =
                    if (format == ImageFormat.PNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                context.contentResolver.openOutputStream(imageUri).use { fos ->
                    if (fos != null) {
                        bitmap.compress(
                            compressFormat,
                            100,
                            fos
                        )
                    }
                }
                // Reusing the same ContentValues with IS_PENDING flipped to false publishes the
                // finished image; this update must come after use has closed the stream.
                contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, false)
                context.contentResolver.update(imageUri, contentValues, null, null)
            } else {
                throw Exception("Failed to save image.");
            }
        } else {
            // Before Android 10 the app writes straight to the public Pictures/<app name>
            // directory; mkdirs also creates any missing parent folders.
            val imagesDir =
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                        .toString() + File.separator + appName
                )

            if (!imagesDir.exists()) {
                imagesDir.mkdirs()
            }

            val imageFile = File(imagesDir, fileName)
            val compressFormat =
                if (format == ImageFormat.PNG) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            FileOutputStream(imageFile).use { fos ->
                bitmap.compress(
                    compressFormat,
                    100,
                    fos
                )
            }
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, format.mimeType)
            // DATA records the absolute path, so MediaStore indexes the already written file
            // instead of allocating new content.
            contentValues.put(MediaStore.Images.Media.DATA, imageFile.absolutePath)
            imageUri =
                context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if(imageUri == null)
              throw Exception("Failed to save image.");
        }

        return imageUri
    }

}
