/*
 * Receives whether the original image should be shown for comparison.
 */
package ai.prinolix.editor.framework.ui.taskbar

interface CompareEventListener {
    fun onCompareEvent(showOriginal: Boolean)
}
