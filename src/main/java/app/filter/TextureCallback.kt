package app.filter

import app.database.ImageSource
import app.removal.BackPressedHelper
import kotlin.coroutines.Continuation

/**
 * Uploads [resource]'s bitmap into [stage]'s texture, reusing its texture id, when the stage runs.
 */
class TextureCallback(
    private val stage: TextureStage,
    private val resource: ImageSource,
    private val completion: Continuation<Unit>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        stage.textureId = BackPressedHelper.loadTexture(ImageSource.loadBitmap(resource), stage.textureId)
    }
}
