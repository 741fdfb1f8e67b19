/*
 * Contract for listing media items, with gallery settings that callers may replace.
 */
package ai.prinolix.editor.home.ui.gallery.data

import ai.prinolix.editor.home.ui.gallery.data.factories.GallerySettings
import ai.prinolix.editor.home.ui.gallery.model.Media

interface MediaRepository {

    var settings: GallerySettings

    fun getAllMediaItems(): List<Media>

}
