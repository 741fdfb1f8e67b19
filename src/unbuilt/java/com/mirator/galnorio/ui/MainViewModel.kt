/*
 * Copies an image chosen by URI into app-private storage and reports the outcome through LiveData.
 * parseImage runs on the IO dispatcher and works out a folder and file name from the source's
 * display name. It then decodes the bitmap with the EXIF orientation, saves it under a .jpg path
 * in that folder and posts an ImageResult with the path and the folder. If any step fails, it
 * posts a fixed message instead. Values are set with postValue, since the work runs off the main
 * thread.
 */
package com.mirator.galnorio.ui

import android.content.Context
import android.database.CursorIndexOutOfBoundsException
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bitmap.decodeBitmap
import data.Repository
import event.Event
import exif.ExifUtils
import files.getFileName
import image.ImageResult
import java.io.File
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import utils.ImageUtils

internal class MainViewModel(
    private val repository: Repository
) : ViewModel() {

    private val mutableRemoveEvent = MutableLiveData<Event<Unit>>()
    val removeEvent: LiveData<Event<Unit>> = mutableRemoveEvent

    private val mutableMessage = MutableLiveData<Event<String>>()
    val message: LiveData<Event<String>> = mutableMessage

    private val mutableImageResult = MutableLiveData<Event<ImageResult>>()
    val imageResult: LiveData<Event<ImageResult>> = mutableImageResult


    /**
     * Returns the launched Job; callers get results only through imageResult or message, never
     * from a return value.
     */
    fun parseImage(context: Context, sourceUri: Uri) = viewModelScope.launch(Dispatchers.IO) {
        val baseFilename = try {
            context.contentResolver.getFileName(sourceUri)
        } catch (e: CursorIndexOutOfBoundsException) {
            e.printStackTrace()
            null
        }

        // The text after the last dot names both the folder and the file, so "a.png" gives "png".
        // A null name, or one ending in a dot, falls back to a random UUID.
        val targetFilename = baseFilename?.split(".")?.last()?.ifEmpty { null }
            ?: UUID.randomUUID().toString()

        val targetDir = "${context.filesDir}${File.separator}$targetFilename"
        File(targetDir).apply {
            try {
                if (!exists()) mkdir()
            } catch (e: IOException) {
            }
        }
        val targetPath = "$targetDir${File.separator}$targetFilename.jpg"

        val hasSaved = try {
            val orientation = ExifUtils.getOrientation(context)
            val bitmap = context.decodeBitmap(orientation, sourceUri)
            // A null bitmap throws, and the generic catch turns that into false. The bitmap is
            // recycled only after saveBitmap returns.
            bitmap?.let {
                ImageUtils.saveBitmap(it, targetPath, isTemp = false)
                it.recycle()
                mutableImageResult.postValue(Event(ImageResult(targetPath, targetDir)))
                true
            } ?: throw Exception("Image retrieval failed.")
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        if (!hasSaved) postDefaultMessage()
    }

    /**
     * The same fixed text is posted for every failure, whichever step failed.
     */
    private fun postDefaultMessage() {
        mutableMessage.postValue(Event("Base"))
    }
}
