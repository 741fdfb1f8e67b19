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
            // Only ACTION_UP calls onReleased; a cancelled gesture skips it.
            MotionEvent.ACTION_UP -> {
                onReleased.run()
            }
        }
        // Don't consume the event
        false
    }
}
