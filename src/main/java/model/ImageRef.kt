package model

/**
 * An album of the device gallery: its name, its folder and the path of its cover image, with the
 * media it holds, newest first.
 */
data class ImageRef(
    @JvmField val name: String,
    val folder: String,
    val cover: String,
    val mediaItems: MutableList<MediaItem> = mutableListOf(),
)
