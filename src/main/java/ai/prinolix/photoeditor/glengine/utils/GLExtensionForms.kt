package ai.prinolix.photoeditor.glengine.utils

import ai.prinolix.photoeditor.glengine.models.Dimensions
import android.graphics.Bitmap

/*
 * Receiver forms of the GL helpers in GLUtils.kt and CropUtils.kt, for callers that apply them to
 * the bitmap, texture or container they work on.
 */

/** Uploads this bitmap into [texture] (or a new texture when it is -1); returns the texture. */
internal fun Bitmap.convertBitmapToTexture(texture: Int): Int =
    convertBitmapToTexture(this, texture)

/** Deletes this texture. */
internal fun Int.deleteTextures() = deleteTextures(this)

/** Orthographic matrix that fits [aspectCorrectedCube] into this container. */
internal fun Dimensions.calculateOrthoGraphic(aspectCorrectedCube: FloatArray): FloatArray =
    calculateOrthoGraphic(this, aspectCorrectedCube)
