/*
 * Manages one image-editing session: a working folder, the current working file, the last saved
 * file, and stacks of file paths for undo and redo, with state flows that report the image and
 * whether undo, redo or unsaved changes exist. prepare() creates a default working folder, and
 * only when no paths are set yet. load and prepare(item) choose the image, and ImageLoadTask
 * writes its paths and state back into this object. Each edit goes through saveBitmap, which
 * writes a new JPEG, pushes the previous path and clears the redo files. The save and export
 * methods hand currentPath to saver classes on the IO dispatcher.
 */
package editing

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.export2.ImageSaver
import app.export2.PdfExporter
import app.export2.WatermarkedImageSaver
import app.image.BitmapItem
import app.image.FirstSingleton
import app.image.SingletonBase
import app.parcel.InAppImage
import app.image.ImageFormat
import app.image.DetectionState as ImageState
import app.image.SecondSingleton.INSTANCE as InitialState
import java.io.File
import java.io.FileNotFoundException
import java.util.EmptyStackException
import java.util.Stack
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import app.subscription.SubscriptionListener
import app.support.BitmapUtils
import app.support.SessionStore

class EditingSession(
    val context: Context,
    private val subscriptionListener: SubscriptionListener
) {
    companion object {
        const val FLAG_NONE = 0
        val QUALITY_FORMAT = Bitmap.CompressFormat.JPEG
    }

    /**
     * saveBitmap writes new files in this folder. prepare() fills it only when both this and
     * currentPath are null.
     */
    var workingPath: String? = null
    var currentPath: String? = null // working file
    var lastSavedPath: String? = null // last saved file

    /**
     * Holds the value of currentPath from before each successful saveBitmap, newest on top.
     */
    private val undoStack = Stack<String>()
    /**
     * deleteRedoFiles pops every entry here and deletes the file at that path.
     */
    private val redoStack = Stack<String>()
    var isBusy = false
    var isTouchEnabled = true

    /** False once a screen leaves the session (closing without saving). */
    var active = true

    /** The image being edited (the working file). */
    val imagePath: String? get() = currentPath

    val hasChanges = MutableStateFlow(false)
    val canUndo = MutableStateFlow(false)
    val canRedo = MutableStateFlow(false)
    /**
     * Starts at InitialState. Loading sets FirstSingleton, success sets a BitmapItem, and failure
     * sets a SingletonBase.
     */
    val state = MutableStateFlow<ImageState>(InitialState)

    /**
     * The image state under the names the tools read it by.
     */
    val source: StateFlow<ImageState> get() = state
    val detectionState: StateFlow<ImageState> get() = state

    /**
     * Throws if currentPath is null or the exporter returns null.
     */
    suspend fun saveToUri(uriTo: Uri): Uri {
        val uriSaved = currentPath?.let {
            withContext(Dispatchers.IO) {
                PdfExporter(
                    context = context,
                    uri = uriTo,
                    imagePath = it
                ).export()
            }
        }
        return uriSaved ?: throw Exception("Failed to save image.")
    }

    suspend fun prepare() {
        withContext(Dispatchers.IO) {
            // After a load has set the paths, a later call keeps that folder and creates nothing.
            if (workingPath != null || currentPath != null) {
                return@withContext
            }

            val toolsDirectory = File(context.filesDir, Config.DIR_TOOLS)
            if (!toolsDirectory.exists()) {
                toolsDirectory.mkdirs()
            }

            val workingFolder = File(toolsDirectory, "work")
            if (!workingFolder.exists()) {
                workingFolder.mkdirs()
            }

            workingPath = workingFolder.absolutePath
        }
    }

    /**
     * With watermark true, format is ignored and WatermarkedImageSaver gets the subscription
     * status. Otherwise ImageSaver writes currentPath in the given format.
     */
    suspend fun saveImage(format: ImageFormat = ImageFormat.JPEG, watermark: Boolean = true): Uri {
        val uriSaved = if (watermark) {
            val path = currentPath ?: throw IllegalStateException("No image to save")
            val subscribed = subscriptionListener.isSubscribed()
            withContext(Dispatchers.IO) {
                WatermarkedImageSaver(
                    context = context,
                    imagePath = path,
                    addWatermark = subscribed
                ).save()
            }
        } else {
            val path = currentPath ?: throw IllegalStateException("No image to save")
            withContext(Dispatchers.IO) {
                ImageSaver(
                    format = format,
                    context = context,
                    imagePath = path,
                ).save()
            }
        }
        return uriSaved ?: throw IllegalStateException("No image to save")
    }

    fun proxy() = source

    /**
     * Copies the image at [uri] into its own folder and makes it the session image
     * (ImageLoadTask).
     */
    suspend fun load(uri: Uri) {
        ImageLoadTask(this, uri).run()
    }

    /**
     * Opens an image the app already holds in [InAppImage.directory]: it becomes the working,
     * current and last saved file, and its bitmap the session state. An image that cannot be
     * decoded leaves the state failed.
     */
    suspend fun prepare(item: InAppImage) {
        withContext(Dispatchers.IO) {
            // Set before the work so observers see the loading marker while the file is decoded.
            state.value = FirstSingleton.INSTANCE
            workingPath = item.directory
            lastSavedPath = item.imageUri
            currentPath = item.imageUri
            // Clears the previous image's history. Redo files are deleted from disk, while undo
            // entries are only dropped.
            undoStack.clear()
            deleteRedoFiles()
            val bitmap = BitmapFactory.decodeFile(item.imageUri)
            state.value = if (bitmap != null) BitmapItem(bitmap) else SingletonBase()
            // The opened file counts as the saved one, so there are no changes and no history.
            hasChanges.value = false
            canUndo.value = false
            canRedo.value = false
        }
    }

    /* bitmap */

    suspend fun saveBitmap(bitmap: Bitmap?): Boolean {
        try {
            // Each edit gets a new random name, so earlier files stay on disk for the undo paths
            // to point at.
            val path = workingPath + File.separator + UUID.randomUUID() + ".jpg"
            BitmapUtils.saveBitmap(path, bitmap ?: return false, false)

            // The file is decoded back from disk, so the state shows what was written. A null
            // result or an exception returns false with the history untouched.
            val saved = try {
                BitmapFactory.decodeFile(path)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (saved == null) {
                return false
            }

            // Must run before currentPath is replaced, or the previous file would be lost from
            // history.
            undoStack.push(currentPath)
            currentPath = path
            SessionStore.currentImagePath = path
            state.emit(BitmapItem(saved))

            // A new edit invalidates anything that could be redone.
            deleteRedoFiles()

            // Compares paths: after a load both are the same file, so the value is false; after
            // one edit currentPath is a new file, so it is true.
            hasChanges.value = lastSavedPath != currentPath
            canUndo.value = undoStack.isNotEmpty()
            canRedo.value = redoStack.isNotEmpty()

            return true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return false
        }
    }

    fun deleteRedoFiles() {
        // pop removes an entry before its file is touched, so an exception for one path is printed
        // and the loop still ends.
        while (redoStack.isNotEmpty()) {
            try {
                val path = redoStack.pop()
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            } catch (e: SecurityException) {
                e.printStackTrace()
            } catch (e: EmptyStackException) {
                e.printStackTrace()
            }
        }
    }


}
