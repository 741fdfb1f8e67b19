/*
 * Builds each BitmapResource variant with the Hilt-injected application context and the phoneRam
 * value as its device memory. Callers pass only a bitmap, file path or resource id, plus an
 * optional decode config that defaults to ARGB_8888.
 */
package ai.prinolix.photoeditor.glengine.resource

import android.content.Context
import android.graphics.Bitmap

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Named

class BitmapResourceFactory @Inject constructor(
    @ApplicationContext val context: Context,
    @Named("phoneRam") val phoneRam: Int
) {
    fun createFromBitmap(bitmap: Bitmap) = BitmapResource.Image(
        context = context,
        deviceMemory = phoneRam,
        bitmap = bitmap
    )

    /**
     * Nothing is read from disk here; decoding and resizing wait until toBitmap or readBitmap
     * runs.
     */
    fun createFromPath(
        path: String,
        config: Bitmap.Config = Bitmap.Config.ARGB_8888
    ) = BitmapResource.Path(
        context = context,
        deviceMemory = phoneRam,
        path = path,
        inPreferredConfig = config
    )

    fun createFromResourceId(
        resId: Int,
        config: Bitmap.Config = Bitmap.Config.ARGB_8888
    ) = BitmapResource.Resource(
        context = context,
        deviceMemory = phoneRam,
        resourceId = resId,
        inPreferredConfig = config
    )
}
