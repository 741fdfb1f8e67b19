/*
 * Bundles the Android context with the media settings used when loading.
 */
package app.media2

import android.content.Context
import config.MediaSettings

class MediaRepository(
    val context: Context,
    val settings: MediaSettings
)
