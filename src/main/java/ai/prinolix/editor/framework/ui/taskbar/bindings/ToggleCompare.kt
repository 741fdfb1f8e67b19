package ai.prinolix.editor.framework.ui.taskbar.bindings

import ai.prinolix.editor.framework.ui.taskbar.CompareEventListener
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("toggleCompare")
fun View.toggleCompare(compareEventListener: CompareEventListener?) {
    setOnTouchListener { view, event ->
        Log.d("BindingAdapter", "toggleCompare: ${event.action}")
        // Press starts the compare view and release or cancel ends it; other actions
        // send no compare event.
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                compareEventListener?.onCompareEvent(false)
                // Calling performClick keeps accessibility click handling working alongside the
                // custom touch listener; a clickable view already clicks in its own touch handling.
                if (!isClickable) performClick()
            }
            MotionEvent.ACTION_CANCEL -> {
                compareEventListener?.onCompareEvent(false)
            }
            MotionEvent.ACTION_DOWN -> {
                compareEventListener?.onCompareEvent(true)
            }
        }
        // The view's own touch handling still runs, so pressed state updates, and its result
        // decides whether later events of the gesture arrive.
        view?.onTouchEvent(event) ?: true
    }
}
