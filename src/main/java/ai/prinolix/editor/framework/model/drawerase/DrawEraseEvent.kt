package ai.prinolix.editor.framework.model.drawerase

import androidx.lifecycle.LiveData

/**
 * Represents an Events for Draw Erase Sub module.
 */
interface DrawEraseEvent {

    /**
     * User actions on the draw/erase tray, each reflected in drawEraseState.
     */
    fun onEraseClick()

    fun onDrawClick()

    fun onDrawEraseClick()

    fun onCloseClick()

    /**
     * Represents observable form to observe Draw Erase user actions.
     */
    val drawEraseState: LiveData<DrawEraseState>
}
