/*
 * Single-method callback, usable as a lambda, that receives one chosen Media item.
 */
package ai.prinolix.editor.home.ui.gallery.listeners

import ai.prinolix.editor.home.ui.gallery.model.Media

fun interface MediaItemSelectedListener {
    fun onMediaSelected(selected: Media)
}
