package toolbar

import android.view.View
import androidx.lifecycle.LiveData

/** Receives the undo and redo clicks of the task bar and supplies its state. */
interface ToolbarActionListener {
    fun getUiState(): LiveData<ToolbarState>

    fun onUndoClicked(view: View)

    fun onRedoClicked(view: View)
}
