/*
 * Holds the log tag string used by the home feature.
 */
package ai.prinolix.editor.home

object HomeConstants {
    const val TAG = "Home"
}
