/*
 * Contract for loading albums keyed by name as a flow of Resource states, along with the gallery
 * settings that apply.
 */
package ai.prinolix.editor.home.ui.gallery.data

import ai.prinolix.editor.home.ui.gallery.data.factories.GallerySettings
import ai.prinolix.editor.home.ui.gallery.model.Album
import ai.prinolix.editor.home.ui.gallery.model.Resource
import kotlinx.coroutines.flow.Flow

interface AlbumRepository {

    val settings: GallerySettings

    fun getAllAlbumsByName(): Flow<Resource<Map<String, Album>>>

}
