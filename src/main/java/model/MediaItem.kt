package model

import android.content.ContentUris
import android.net.Uri

/**
 * One image or video of the device gallery, as loadMedia reads it from MediaStore. isActivated
 * shows the cell's selection mark; isSelected marks the item as the current pick.
 */
data class MediaItem(
    val uri: Uri,
    val path: String,
    val name: String,
    val bucket: String,
    val size: Long,
    val date: Long,
    val duration: Long,
    val width: Int,
    val height: Int,
    val isActivated: Boolean,
    val isSelected: Boolean,
) {
    /**
     * The MediaStore row id, the last segment of the content uri.
     */
    val id: Long
        get() = ContentUris.parseId(uri)
}
