/*
 * Callbacks that receive a Bitmap when a draw starts and when it ends.
 */
package ai.prinolix.photoeditor.glengine.interfaces

import android.graphics.Bitmap

interface DrawEraseListener {
    fun onDrawStarted(bitmap: Bitmap)
    fun onDrawEnded(bitmap: Bitmap)
}
