/*
 * Empty class with no members, state or behaviour of its own.
 */
package ai.prinolix.editor.home.ui.gallery.model

class MediaExternalSyntheticBackport0
