/*
 * Decodes the image at imagePath into a mutable ARGB_8888 copy, may stamp a scaled watermark icon
 * in its bottom-right corner, and saves the result as a JPEG in the shared Pictures/<app name>
 * folder. The watermark's width is a fraction of the image width that grows for portrait images,
 * and it sits inside margins of 3% of the width and 3% of the height. Saving follows the same two
 * paths as ImageSaver. Android 10 and later write into a pending MediaStore row, while older
 * releases write the file directly and then insert a MediaStore row. The returned URI is the
 * inserted row.
 */
package app.export2

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import androidx.core.graphics.drawable.toBitmap
import com.mirator.galnorio.R
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max

class WatermarkedImageSaver(private val context: Context, private val imagePath: String, private  val addWatermark: Boolean) {
    fun save(): Uri? {
        val appName = context.getString(R.string.app_name)

        val bitmap =
            BitmapFactory.decodeFile(imagePath) ?: throw Exception("Failed to save image")

        // Copying with mutable set to true is needed because Canvas can only draw onto a mutable
        // bitmap, and decodeFile returns an immutable one by default.
        val scaledBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        if (!addWatermark) {
            // The drawable is rasterized at its intrinsic size, which gives the pixel dimensions
            // used for scaling below.
            val icon =
                context.resources.getDrawable(R.drawable.ic_watermark_with_icon, context.theme)
                    .toBitmap()

            val canvas = Canvas(scaledBitmap)
            val canvasWidth = canvas.width
            val canvasHeight = canvas.height

            //watermark
            val bitmapWidth = icon.width
            val bitmapHeight = icon.height

            // The base watermark width is 25% of the image width.
            var zoom = 0.25f

            val displayAspectRatio = canvasHeight.toFloat() / (canvasWidth.toFloat() * 1.0f)
            // Only portrait images enlarge the watermark. A 1000x2000 image gives ratio 2 and zoom
            // 0.5, while a 2000x1000 image stays at ratio 1 and zoom 0.25.
            val adjustRatio = max(displayAspectRatio, 1.0f)

            Log.d("applyWaterMark", "applyWaterMark: $adjustRatio")

            zoom *= adjustRatio

            // resultWidth works out to zoom * canvasWidth, and the height keeps the icon's aspect
            // ratio. For example, a 200x100 icon on a 1000x2000 image gives factor 200/500 = 0.4
            // and a 500x250 result.
            val factor: Float = bitmapWidth / (zoom * canvasWidth.toFloat())

            val resultWidth = (bitmapWidth * 1 / factor).toInt()
            val resultHeight = (bitmapHeight * 1 / factor).toInt()

            val resultBmp = Bitmap.createScaledBitmap(icon, resultWidth, resultHeight, true)

            val matrix = Matrix()

            val fulllWidth = canvasWidth.toFloat()
            val fulllHeight = canvasHeight.toFloat()

            val margin = fulllWidth * 0.03f

            val width = resultWidth

            val height = resultHeight

            // With a 500x250 mark on a 1000x2000 image, x = 1000 - 30 - 500 = 470 and y = 2000 -
            // 60 - 250 = 1690.
            val x = fulllWidth - margin - width

            val y = fulllHeight - fulllHeight * 0.03f - height

            matrix.postTranslate(x, y)

            canvas.drawBitmap(resultBmp, matrix, null)
        }

        val resolver = context.contentResolver
        // A random integer in 0..99999999 serves as both the display name and the file name.
        val imageFileName = (0 until 100000000).random().toString()
        var imageUri: Uri? = Uri.EMPTY

        imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // For Android 10 and above
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + appName
                )
                // The pending flag hides the row until the JPEG is fully written.
                put(MediaStore.Images.ImageColumns.IS_PENDING, true)
            }

            val resolverUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            resolverUri?.let { uri ->
                resolver.openOutputStream(uri)?.use { fos ->
                    scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                }
                // IS_PENDING is cleared only after use has closed the output stream, which
                // publishes the complete image.
                contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, false)
                resolver.update(uri, contentValues, null, null)
            } ?: Uri.EMPTY
            resolverUri
        } else {
            // For Android versions below 10
            val imagesDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + File.separator + appName)

            if (!imagesDir.exists()) {
                imagesDir.mkdirs()
            }

            val imageFile = File(imagesDir, imageFileName)
            FileOutputStream(imageFile).use { fos ->
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            }

            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                put(MediaStore.Images.Media.DATA, imageFile.absolutePath)
            }

            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
        }

        return imageUri
    }

}
