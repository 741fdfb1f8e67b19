/*
 * Wraps a Bitmap in a DetectionState subclass, exposing it read-only.
 */
package app.image

import android.graphics.Bitmap

class  BitmapItem(fileBitmap: Bitmap) : DetectionState(){
    val bitmap = fileBitmap
}
