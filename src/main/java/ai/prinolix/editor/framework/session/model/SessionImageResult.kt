package ai.prinolix.editor.framework.session.model

import android.graphics.Bitmap

/**
 * Load state of the session image; Uninitialized is distinct from Loading, and Failure may carry a
 * null error.
 */
sealed class SessionImageResult {
    /**
     * Represents a Uninitialized State.
     */
    object Uninitialized: SessionImageResult()

    /**
     * Represents a Loading State.
     */
    object Loading: SessionImageResult()

    /**
     * Represents a Success State that contains [fileBitmap].
     */
    class Success(val fileBitmap: Bitmap): SessionImageResult()

    /**
     * Represents a Failed State that contains optional [error].
     */
    class Failure(val error: Exception? = null): SessionImageResult()
}
