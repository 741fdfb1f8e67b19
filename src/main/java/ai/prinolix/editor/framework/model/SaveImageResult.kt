package ai.prinolix.editor.framework.model

import android.net.Uri

/**
 * Result of an image save; Failure may carry no error, so callers must handle a null cause.
 */
sealed class SaveImageResult {
    /**
     * Represents an Loading State.
     */
    object Loading : SaveImageResult()

    /**
     * Represents a Success State that contains [contentUri] of the saved image.
     */
    class Success(val contentUri: Uri) : SaveImageResult()

    /**
     * Represents a Failed State that contains optional [error].
     */
    class Failure(val error: Exception? = null) : SaveImageResult()
}
