package ai.prinolix.editor.framework.ui.taskbar

import android.view.View
import androidx.lifecycle.LiveData

/**
 * Undo and redo callbacks take the clicked View, like click listeners.
 */
interface TaskbarEvent {

    /**
     * Taskbar live states.
     */
    val taskBarState: LiveData<TaskbarState>

    /**
     * A callback on undo click.
     */
    fun onUndoClick(view: View)

    /**
     * A callback on redo click.
     */
    fun onRedoClick(view: View)
}
