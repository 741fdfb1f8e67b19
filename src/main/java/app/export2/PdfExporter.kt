/*
 * Renders the decoded image at imagePath as a single-page PDF whose page size equals the bitmap's
 * pixel dimensions. It then writes the PDF either to the caller's URI or, when none is given, to a
 * timestamped file in the public Documents folder. The document is built fully in memory before
 * any output is opened, and it is closed at the end.
 */
package app.export2

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Environment
import com.mirator.galnorio.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * uri may be null; in that case export() creates its own file target.
 */
class PdfExporter(private val context: Context, private val uri: Uri?, private val imagePath: String) {
    fun export() : Uri? {
            val appName = context.getString(R.string.app_name)
        val fileName = "${appName}_${System.currentTimeMillis()}.pdf"
        var imageUri: Uri? = uri
        val bitmap =
            BitmapFactory.decodeFile(imagePath) ?: throw Exception("Failed to save image.")
        val document = PdfDocument()
        // Page number 1. A 1200x800 bitmap yields a 1200x800 page, and drawing at (0,0) with no
        // paint fills it exactly.
        val pageInfo =
            PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
        val page = document.startPage(pageInfo)
        val canvas = page.canvas
        canvas.drawBitmap(bitmap, 0F, 0F, null)
        document.finishPage(page)
        if (imageUri == null) {
            val folder =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString())
            if (!folder.exists()) {
                folder.mkdirs()
            }
            // A file URI is used here, e.g. Documents/<app name>_1700000000000.pdf; fileName is
            // only used on this branch.
            imageUri = Uri.fromFile(File(folder, fileName))
        }
        try {
            // Mode "w" opens for writing, so a caller-supplied URI must be one the content
            // resolver can open for writing.
            val openAssetFileDescriptor =
                context.getContentResolver()
                    .openAssetFileDescriptor(imageUri!!, "w")
            if (openAssetFileDescriptor != null) {
                openAssetFileDescriptor.use { afd ->
                    FileOutputStream(afd.getFileDescriptor()).use { out -> document.writeTo(out) }
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // close releases the page resources after writeTo has copied them out.
        document.close()
        return imageUri
    }

}
