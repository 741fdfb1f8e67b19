package ai.prinolix.editor.framework.session.utils.save

import ai.prinolix.editor.framework.session.model.FileType
import ai.prinolix.photoeditor.core.R
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Environment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A function used to save image as a PDF.
 *
 * @receiver the file path of the image.
 * @param context the context of the application.
 * @param destUri the uri to write the PDF to, or null to save it in the public documents directory.
 *
 * @return if saved successfully, returns the uri of pdf otherwise throws an exception.
 */
suspend fun String.saveImageAsPdf(context: Context, destUri: Uri?): Uri {
    return withContext(Dispatchers.IO) {
        val appName = context.getString(R.string.app_name)
        val fileName = "${appName}_${System.currentTimeMillis()}.${FileType.PDF.ext}"
        val bitmap = BitmapFactory.decodeFile(this@saveImageAsPdf)
            ?: throw Exception("Failed to save image.")

        val pdfDocument = PdfDocument()
        // Page size equals the bitmap's pixel size and the bitmap is drawn unscaled at the origin,
        // so a 1080x1920 image gives a 1080x1920-point page numbered 1.
        val pageInfo = PdfDocument.PageInfo.Builder(bitmap.width, bitmap.height, 1).create()
        val page = pdfDocument.startPage(pageInfo)
        page.canvas.drawBitmap(bitmap, 0f, 0f, null)
        pdfDocument.finishPage(page)

        // A null destUri falls back to a timestamped file in the public Documents directory,
        // created first if absent.
        val fileUri = destUri ?: run {
            val path = File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOCUMENTS
                ).toString()
            )
            if (!path.exists()) {
                path.mkdirs()
            }
            Uri.fromFile(File(path, fileName))
        }
        try {
            // When the resolver returns no descriptor, nothing is written and an exception is
            // thrown.
            val descriptor = context.contentResolver.openAssetFileDescriptor(fileUri, "w")
                ?: throw IOException("Failed to save image.")
            descriptor.use {
                FileOutputStream(it.fileDescriptor).use { out ->
                    pdfDocument.writeTo(out)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        } finally {
            // Closed only after writeTo, since closing releases the document and its finished page.
            pdfDocument.close()
        }
        fileUri
    }
}
