/*
 * Callback that is run when the editor action is clicked.
 */
package ai.prinolix.editor.home.ui.editor.action

interface EditorActionListener {
    fun onEditorClicked()
}
