package app.database

import android.content.Context
import android.graphics.Bitmap

/**
 * Makes the image sources the renderer loads: a bitmap as it is, or a drawable resource decoded
 * for this device's memory class ([deviceMemory]).
 */
class SchemaHelper(val context: Context, val deviceMemory: Int) {

    fun createBitmapSource(bitmap: Bitmap): BitmapSource = BitmapSource(context, deviceMemory, bitmap)

    fun createSource(bitmap: Bitmap): BitmapSource = createBitmapSource(bitmap)

    fun createTexture(bitmap: Bitmap): BitmapSource = createBitmapSource(bitmap)

    fun loadDrawable(
        resourceId: Int,
        config: Bitmap.Config = Bitmap.Config.ARGB_8888
    ): ResourceSource = ResourceSource(context, deviceMemory, resourceId, config)
}
