/*
 * Names an Android resource to decode, with the bitmap config the decoder should prefer;
 * ImageSource samples and scales it.
 */
package app.database

import android.content.Context
import android.graphics.Bitmap

data class ResourceSource(
    val context: Context,
    val deviceMemory3: Int,
    val resourceId: Int,
    val preferredConfig: Bitmap.Config
) : ImageSource(deviceMemory3) {

    override fun toString(): String =
        "Resource(context=$context, deviceMemory=$deviceMemory3, resourceId=$resourceId, inPreferredConfig=$preferredConfig)"
}
