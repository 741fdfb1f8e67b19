package config

import model.MediaType

/**
 * Filter and album settings of the gallery query. The defaults list images only, with a 50-item
 * "Recents" album and no size or duration limits (durations in seconds).
 */
class MediaSettings(
    val mediaType: MediaType? = MediaType.IMAGE,
    val allAlbumName: String = "Recents",
    val allAlbumLimit: Int = 50,
    val maxImageSize: Long? = null,
    val minVideoDuration: Long? = null,
    val maxVideoDuration: Long? = null,
)
