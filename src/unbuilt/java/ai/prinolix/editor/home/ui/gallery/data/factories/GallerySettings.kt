/*
 * Immutable media-loading options, all defaulted: MimeType.IMAGE, a "Recents" album of 50 items,
 * and null size and duration bounds.
 */
package ai.prinolix.editor.home.ui.gallery.data.factories

import ai.prinolix.gallery.data.models.MimeType

class GallerySettings constructor(
    val mimeType: MimeType = MimeType.IMAGE,
    val recentsAlbumName: String = "Recents",
    val recentsAlbumMediaCount: Int = 50,
    val imageMaxSize: Long? = null,
    val videoMaxSecond: Int? = null,
    val videoMinSecond: Int? = null
)
