/*
 * Carries an image, its mask, a destination rect and a scale rect.
 */
package preprocess

import android.graphics.Bitmap
import android.graphics.Rect

data class PreProcessModel(val inputImage: Bitmap, val inputMask: Bitmap, val destinationRect: Rect, val scaleRect: Rect)
