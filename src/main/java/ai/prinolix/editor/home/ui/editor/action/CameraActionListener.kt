/*
 * Callback that is run when the camera action is clicked.
 */
package ai.prinolix.editor.home.ui.editor.action

interface CameraActionListener {
    fun onCameraClicked()
}
