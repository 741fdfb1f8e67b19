/*
 * When overrideMaxSize is set, getEditingBitmapSize returns overridenMaxSize instead of its memory
 * tiers.
 */
package ai.prinolix.photoeditor.glengine.utils

internal object Globals {
    var overrideMaxSize = false
    var overridenMaxSize: Int = 1000
}
