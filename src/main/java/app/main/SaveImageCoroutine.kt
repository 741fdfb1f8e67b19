/*
 * Copies an image shared by another app into app storage and reports the result through
 * MainViewModel. It derives a name from the file extension, or a random UUID when there is none.
 * It then creates a folder, decodes the bitmap at a resolution capped by device RAM, and saves it
 * as a .jpg. On success it posts an InAppImage to mutableImage. On any failure it posts "Base" to
 * mutableDestination.
 */
package app.main

import android.content.Context
import android.database.CursorIndexOutOfBoundsException
import android.net.Uri
import ai.prinolix.photoeditor.core.di.module.CoreModule
import ai.prinolix.editor.framework.session.utils.getFileName
import app.flow.observer.Event
import java.io.File
import java.io.IOException
import java.util.UUID
import app.parcel.InAppImage
import app.support.BitmapUtils

/**
 * Coroutines to fetch and save the image input comes from outside apps.
 */
suspend fun saveImage(
    context: Context,
    imageUri: Uri,
    viewModel: MainViewModel,
) = context.run {
    // If the provider's cursor has no row, the name counts as unknown. "a.b.png" splits to "png",
    // while a name with no dot yields the whole name.
    val fileExt: String? = try {
        contentResolver.getFileName(imageUri)
    } catch (u: CursorIndexOutOfBoundsException) {
        u.printStackTrace(); null
    }?.split(".")?.lastOrNull()
    // A null or empty value gives a random UUID, for example filesDir/<uuid>/<uuid>.jpg.
    val fileName = if (fileExt.isNullOrEmpty()) {
        UUID.randomUUID().toString()
    } else fileExt
    val destination = viewModel.mutableDestination

    val storeDir = "${filesDir}${File.separator}$fileName"
    try {
        if (!File(storeDir).exists()) File(storeDir).mkdir()
    } catch (e: IOException) {
    }
    val outputFile =
        "${storeDir}${File.separator}$fileName.jpg"
    try {
        // Decoding returns null on failure, which leads to the elvis branch. The bitmap is
        // recycled right after saving, so it must not be touched afterwards.
        BitmapUtils.decodeBitmapFromUri(BitmapUtils.getMaxResolution(CoreModule().providesDeviceRam(this)), this, imageUri)?.run {
            BitmapUtils.saveBitmap(outputFile, this, false)
            recycle()
            // This is posted only after the file is written, and it uses postValue because the
            // code runs off the main thread.
            viewModel.mutableImage.postValue(Event(InAppImage(outputFile, storeDir)))
        } ?: run {
            Exception("Image retrieval failed.").printStackTrace()
            destination.postValue(Event("Base"))

        }
    } catch (io: IOException) {
        io.printStackTrace()
        destination.postValue(Event("Base"))
    } catch (e: Exception) {
        e.printStackTrace()
        destination.postValue(Event("Base"))
    }
}
