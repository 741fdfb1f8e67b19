/*
 * Runs one image-editing session for the app. It copies a picked image into a session folder under
 * filesDir and keeps each edited version as its own file. It publishes the current bitmap and the
 * undo, redo and compare button states as StateFlows. initSession clears any earlier session, then
 * sets the folder and the original path. updateImage pushes the previous path onto the undo stack
 * and clears redo; undo and redo move paths between the two stacks, decoding the target file
 * before switching to it.
 */
package ai.prinolix.editor.framework.session

import ai.prinolix.editor.framework.session.model.FileType
import ai.prinolix.editor.framework.session.model.SessionImageResult
import ai.prinolix.editor.framework.session.utils.getFileName
import ai.prinolix.editor.framework.session.utils.getMaxImageSize
import ai.prinolix.editor.framework.session.utils.getSampledRotatedResizedBitmap
import ai.prinolix.photoeditor.core.utils.exts.createDirIfNotExist
import ai.prinolix.photoeditor.core.utils.exts.saveBitmap

import android.content.Context
import android.database.CursorIndexOutOfBoundsException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.EmptyStackException
import java.util.Stack
import java.util.UUID

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * Scoped as a singleton, so callers injected from the same component share one set of stacks,
 * files and flows.
 */
@Singleton
class EditingSession @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /**
     * Starts Uninitialized; initSession and the history operations move it through Loading to
     * Success or Failure.
     */
    private val _image = MutableStateFlow<SessionImageResult>(SessionImageResult.Uninitialized)
    val image: StateFlow<SessionImageResult> by lazy { _image }

    private val _undoEnabled = MutableStateFlow(false)
    val undoEnabled: StateFlow<Boolean> = _undoEnabled

    private val _redoEnabled = MutableStateFlow(false)
    val redoEnabled: StateFlow<Boolean> = _redoEnabled

    private val _compareEnabled = MutableStateFlow(false)
    val compareEnabled: StateFlow<Boolean> = _compareEnabled

    /**
     * Decoded bitmap of the file at editingImageUri; showEditingImage re-emits it.
     */
    private var editingImageBitmap: Bitmap? = null
    /**
     * Holds a file path built in this class, not a content URI.
     */
    var editingImageUri: String? = null
        private set
    private var imageDirectory: String? = null
    private var imageName: String? = null
    /**
     * Path of the first saved copy. It equals editingImageUri until an edit, which is what
     * isEdited tests.
     */
    private var originalImageUri: String? = null

    /**
     * Entries are file paths of earlier versions. They are nullable because editingImageUri is
     * pushed as it stands.
     */
    private val undoStack = Stack<String?>()
    private val redoStack = Stack<String?>()

    /**
     * Builds filesDir/filename and creates it if missing, so two images with the same base name
     * share one folder.
     */
    private fun createSessionDirectory(filename: String): String =
        "${context.filesDir}${File.separator}$filename".also { createDirIfNotExist(it) }

    /**
     * Pops every path and deletes its file. A null entry makes File throw NullPointerException,
     * which is caught after pop has already removed it, so the loop still ends.
     */
    private fun emptyRedoStack() {
        while (redoStack.isNotEmpty()) {
            try {
                File(redoStack.pop()).also { file ->
                    if (file.exists()) {
                        file.delete()
                    }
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

    private fun emptyUndoStack() {
        while (undoStack.isNotEmpty()) {
            try {
                File(undoStack.pop()).also { file ->
                    if (file.exists()) {
                        file.delete()
                    }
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

    // Runs the operation unless an image is already loading, then refreshes the button states.
    private suspend fun performLongRunningOperation(
        operation: suspend () -> Unit
    ) {
        // A call that arrives while the state is Loading returns without running operation or
        // refreshing the buttons.
        if (_image.value !is SessionImageResult.Loading) {
            _image.value = SessionImageResult.Loading

            operation()

            // Button states follow the stacks, e.g. one undo entry and an empty redo stack give
            // undo on and redo off.
            updateHistoryButtonState()
            updateCompareButtonState()
        }
    }

    private fun setHistoryButtonsEnabled(
        isUndoEnabled: Boolean,
        isRedoEnabled: Boolean
    ) {
        _undoEnabled.value = isUndoEnabled
        _redoEnabled.value = isRedoEnabled
    }

    private fun updateCompareButtonState() {
        _compareEnabled.value = isEdited()
    }

    private fun updateHistoryButtonState() {
        setHistoryButtonsEnabled(
            isUndoEnabled = undoStack.isNotEmpty(),
            isRedoEnabled = redoStack.isNotEmpty()
        )
    }

    /**
     * Runs on IO and deletes the redo files, then the undo files, then the current and original
     * files. It resets the fields and all three buttons but leaves the image flow as it was.
     */
    suspend fun clearSession(isEnding: Boolean = true) {
        withContext(Dispatchers.IO) {
            emptyRedoStack()
            emptyUndoStack()
            // Only the session's own files go; the folder is removed once it is empty.
            editingImageUri?.let { File(it).delete() }
            originalImageUri?.let { File(it).delete() }
            imageDirectory?.let { File(it).delete() }

            imageName = null
            imageDirectory = null
            originalImageUri = null
            editingImageUri = null
            editingImageBitmap = null

            _undoEnabled.value = false
            _redoEnabled.value = false
            _compareEnabled.value = false
        }
    }

    suspend fun initSession(imageUri: Uri) = withContext(Dispatchers.IO) {
        // Loading is set before clearing, so observers see it for the whole setup.
        _image.value = SessionImageResult.Loading
        clearSession(isEnding = false)

        // Configure session name and directory.
        val filename = try {
            context.contentResolver
                .getFileName(imageUri)
                ?.split(".")
                ?.firstOrNull()
                ?.takeIf {
                    it.isNotEmpty()
                } ?: UUID.randomUUID().toString()
        } catch (e: CursorIndexOutOfBoundsException) {
            e.printStackTrace()
            null
        } ?: UUID.randomUUID().toString()
        val directory = createSessionDirectory(filename = filename)
        // Initial copy path: <directory>/<filename>.jpg.
        val outputFile = "$directory${File.separator}$filename$EXTENSION"

        // Decode image uri to bitmap.
        val imageBitmap = try {
            // A null result reports Failure and returns, leaving the session fields cleared from
            // above.
            val maxImageSize = context.getMaxImageSize()
            val bitmap = context.getSampledRotatedResizedBitmap(
                maxImageSize,
                imageUri
            )
            if (bitmap == null) {
                _image.value = SessionImageResult.Failure(Exception("Image retrieval failed."))
                return@withContext
            } else {
                // The sampled bitmap is written, recycled, then decoded again from the file, so
                // the shown bitmap matches the stored copy.
                saveBitmap(bitmap, outputFile)
                bitmap.recycle()

                val decodedBitmap: Bitmap = BitmapFactory.decodeFile(outputFile)
                Log.d(TAG, "Bytes: ${decodedBitmap.allocationByteCount}")
                decodedBitmap
            }
        } catch (e: IOException) {
            e.printStackTrace()
            _image.value = SessionImageResult.Failure(e)
            return@withContext

        } catch (e: Exception) {
            e.printStackTrace()
            _image.value = SessionImageResult.Failure(e)
            return@withContext
        }

        // Fields are set only after a successful decode, so any failure path leaves no
        // half-initialised session.
        imageName = filename
        imageDirectory = directory
        originalImageUri = outputFile
        editingImageUri = outputFile
        _image.value = SessionImageResult.Success(imageBitmap)
    }

    /**
     * Compares paths, so undoing back to the first version makes it false again because the
     * original path string returns.
     */
    fun isEdited() = originalImageUri != editingImageUri

    suspend fun redo() = performLongRunningOperation {

        // Peeks rather than pops, so a file that fails to decode stays on the redo stack and the
        // current image is kept. Buttons are disabled here and restored by
        // performLongRunningOperation afterwards.
        if (redoStack.isNotEmpty()) {
            setHistoryButtonsEnabled(false, false)

            val bitmap = try {
                BitmapFactory.decodeFile(redoStack.peek())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (bitmap != null) {
                // The current path moves to undo before the redo path becomes current, keeping
                // each version on exactly one side.
                undoStack.push(editingImageUri)
                editingImageUri = redoStack.pop()
                editingImageBitmap = bitmap
            }

            showEditingImage()
        }
    }

    /**
     * Throws when there is no current image or when the save helper returns null.
     */
    suspend fun saveImageAsPdf(uri: Uri): Uri =
        ai.prinolix.editor.framework.session.utils.save.saveImageAsPdf(
            editingImageUri ?: throw Exception("Failed to save image."),
            context, uri
        ) ?: throw Exception("Failed to save image.")

    suspend fun saveImageToGallery(
        fileType: FileType = FileType.JPEG
    ): Uri = ai.prinolix.editor.framework.session.utils.save.saveImageToGallery(
        editingImageUri ?: throw IllegalStateException("No image to save"),
        context,
        fileType
    ) ?: throw IllegalStateException("No image to save")

    /**
     * Does nothing when no bitmap has been decoded yet.
     */
    suspend fun showEditingImage() {
        editingImageBitmap?.let {
            _image.value = SessionImageResult.Success(it)
        }
    }

    /**
     * Decodes the original from disk on every call. Errors are only logged, and the image flow
     * keeps its last value.
     */
    suspend fun showOriginalImage() {
        originalImageUri?.let {
            try {
                val originalImageBitmap = BitmapFactory.decodeFile(it)
                _image.value = SessionImageResult.Success(originalImageBitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Mirror of redo: decodes the undo top first and only pops it when decoding succeeds.
     */
    suspend fun undo() = performLongRunningOperation {

        if (undoStack.isNotEmpty()) {
            setHistoryButtonsEnabled(false, false)

            val bitmap = try {
                BitmapFactory.decodeFile(undoStack.peek())
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (bitmap != null) {
                // The current path goes to redo so a later redo can return to it.
                redoStack.push(editingImageUri)
                editingImageUri = undoStack.pop()
                editingImageBitmap = bitmap
            }

            showEditingImage()
        }
    }

    /**
     * Writes the new version under a random UUID name in the session folder and decodes it back.
     * It returns false if decoding yields null. It does not go through
     * performLongRunningOperation, so it does not check for Loading.
     */
    suspend fun updateImage(bitmap: Bitmap): Boolean {
        return try {
            val filename = "${imageDirectory}${File.separator}${UUID.randomUUID()}$EXTENSION"
            saveBitmap(bitmap, filename)

            val newBitmap = try {
                BitmapFactory.decodeFile(filename)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            if (newBitmap != null) {
                // The previous path is pushed before being replaced, so undo returns to it.
                undoStack.push(editingImageUri)
                editingImageUri = filename
                editingImageBitmap = newBitmap
                showEditingImage()

                // A new edit drops the redo branch. After two undos the redo stack holds two
                // paths, and both files are deleted here.
                emptyRedoStack()
                updateCompareButtonState()
                updateHistoryButtonState()

                true
            } else
                false
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            false
        }
    }

    companion object {
        private val FORMAT = Bitmap.CompressFormat.JPEG
        /**
         * Used for both the initial copy and every edited version.
         */
        private const val EXTENSION = ".jpg"
        private const val TAG = "EditingSession"
    }
}
