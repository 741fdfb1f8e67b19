package ai.prinolix.photoeditor.glengine.extensions

import ai.prinolix.photoeditor.glengine.models.Dimensions
import android.graphics.Bitmap
import java.io.FileOutputStream

/**
 * Extension functions for [Bitmap] datatype.
 */

/**
 * Get FileOutputStream to given [localPath] and [compress] this bitmap to [Bitmap.CompressFormat.JPEG].
 */
fun Bitmap.saveBitmap(localPath: String) =
    FileOutputStream(localPath).let {
        // JPEG at quality 100, the highest setting; JPEG keeps no alpha channel, so transparent
        // pixels are not preserved.
        this.compress(Bitmap.CompressFormat.JPEG, 100, it)
        it.close()
    }

fun Bitmap.toDimensions() = Dimensions(width, height)
