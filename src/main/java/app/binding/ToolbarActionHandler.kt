package app.binding

import android.view.View
import toolbar.ToolbarActionListener

/**
 * Click handler the task-bar binding sets on its buttons: kind 2 is undo (centre button), kind 3
 * redo (right button). The binding swaps [listener] when its toolbar listener changes.
 */
class ToolbarActionHandler(private val kind: Int) : View.OnClickListener {
    var listener: ToolbarActionListener? = null

    override fun onClick(view: View) {
        val target = listener ?: return
        when (kind) {
            2 -> target.onUndoClicked(view)
            else -> target.onRedoClicked(view)
        }
    }
}
