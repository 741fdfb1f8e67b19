package app.filter

import android.graphics.Bitmap
import app.database.ImageSource
import app.removal.BackPressedHelper
import java.nio.FloatBuffer

/**
 * Texture pipeline stage backed by an [ImageSource].
 *
 * Uploads the source bitmap as a GL texture and tracks a dirty flag.
 *
 * @property resource  Image source whose bitmap is uploaded.
 * @property trigger   Callback run by [countMatches] before the texture ID is returned.
 * @property textureId GL texture ID, or -1 when no texture is loaded.
 */
class TextureStage(
    @JvmField var resource: ImageSource,
    tag: String
) : BaseStage(tag) {

    @JvmField
    var dirty: Boolean = false

    @JvmField
    var trigger: (suspend () -> Unit)? = null

    @JvmField
    var textureId: Int = -1

    /**
     * Replaces the image source, marks the stage dirty and sets a new [trigger].
     */
    fun setResource(resource: ImageSource) {
        // Marking the stage dirty makes isEnabled report true until countMatches runs.
        this.resource = resource
        dirty = true
        // The trigger is rebuilt around the new resource, replacing any earlier callback.
        trigger =
            TextureCallback(
                this,
                resource,
                null
            )
    }

    /**
     * Uploads a redrawn [bitmap] (the brush mask) into this stage's texture at its next render,
     * reusing the texture id, and marks the stage dirty.
     */
    fun update(bitmap: Bitmap) {
        dirty = true
        trigger = { textureId = BackPressedHelper.loadTexture(bitmap, textureId) }
    }

    /**
     * Deletes the texture, clears its ID and marks the stage dirty.
     */
    override suspend fun execute() {
        // The ID is reset to -1 after deletion, so the next uploadBuffers does not reuse a deleted
        // texture ID.
        BackPressedHelper.deleteTexture(textureId)

        textureId = -1

        // Dirty is set so callers see that the texture must be loaded again.
        dirty = true
    }

    /**
     * Runs the stored [trigger] callback and resets the dirty flag.
     *
     * @return The current [textureId].
     */
    override suspend fun countMatches(scanEnd: Int): Int {
        // The trigger is never cleared here, so it runs on every call.
        trigger?.invoke()

        // Dirty is cleared after the trigger, so every call leaves the stage clean, including any
        // flag the trigger set.
        dirty = false

        // This is -1 if nothing has been uploaded since the last execute.
        return textureId
    }

    /**
     * Returns the dirty flag; [enabled] is ignored.
     */
    override fun isEnabled(enabled: Boolean): Boolean = dirty

    /**
     * Sets the dirty flag.
     *
     * @param stateFlag  Applied to [dirty].
     * @param stageFlag  Ignored.
     */
    override fun updateState(stateFlag: Boolean, stageFlag: Boolean) {
        // recordCount passes hasPendingChanges || dirty, so a dirty stage stays dirty through
        // recordCount.
        dirty = stateFlag
    }

    /**
     * Uploads the source bitmap to the GPU, reusing [textureId].
     *
     * @param vertexBuffer  Unused in this texture context.
     * @param indexBuffer   Unused in this texture context.
     * @param uvBuffer  Unused in this texture context.
     */
    override suspend fun uploadBuffers(
        vertexBuffer: FloatBuffer,
        indexBuffer: FloatBuffer,
        uvBuffer: FloatBuffer
    ) {
        // The current ID is passed for reuse; after execute it is -1.
        textureId =
            BackPressedHelper.loadTexture(
                resource.loadBitmap(),
                textureId
            )
    }

    /**
     * Deletes this bitmap texture from the GPU.
     */
    override suspend fun release() {
        // Unlike execute, this leaves textureId and dirty unchanged.
        BackPressedHelper.deleteTexture(textureId)
    }
}
