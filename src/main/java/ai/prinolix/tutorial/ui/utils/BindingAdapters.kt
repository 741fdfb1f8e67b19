package ai.prinolix.tutorial.ui.utils

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.databinding.BindingAdapter

@SuppressLint("ClickableViewAccessibility")
@BindingAdapter("onPressed", "onReleased", requireAll = true)
fun View.setOnPressed(onPressed: Runnable, onReleased: Runnable) {
    setOnTouchListener { _, event ->
        when (event.action) {
            // onPressed runs on first touch, and performClick fires there rather than on release.
            MotionEvent.ACTION_DOWN -> {
                onPressed.run()
                performClick()
            }
            // ACTION_UP and ACTION_CANCEL both call onReleased.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                onReleased.run()
            }
        }
        // Consume the event so the view's own release handling does not click again
        true
    }
}
