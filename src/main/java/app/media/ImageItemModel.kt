package app.media

import model.ImageRef

/**
 * One row of the album list: the album and whether it is the one shown.
 */
data class ImageItemModel(
    val imageRef: ImageRef,
    val isSelected: Boolean,
)
