/*
 * Value holder for one media item; Uri and path are read-only, while the remaining metadata stays
 * mutable.
 */
package ai.prinolix.editor.home.ui.gallery.model

import android.net.Uri

data class Media
    (
    val contentUri: Uri,
    val path: String,
    var name: String,
    var album: String,
    var size: Long,
    var datetime: Long,
    var duration: Long,
    var width: Int,
    var height: Int
)
