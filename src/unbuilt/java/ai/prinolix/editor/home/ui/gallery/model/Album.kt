/*
 * Album record; each instance defaults to its own new, empty, mutable media list.
 */
package ai.prinolix.editor.home.ui.gallery.model

data class Album(
    val name: String,
    val folder: String,
    val coverImagePath: String,
    val mediaList: MutableList<Media> = mutableListOf()
)
