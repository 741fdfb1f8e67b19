package app.tasks

import ai.prinolix.photoeditor.custom.compare.CompareContainer
import android.view.View
import android.widget.FrameLayout
import ai.prinolix.photoeditor.custom.compare.CompareView

// The captured-variable box Kotlin makes for the progress bar local of the container's load.
private typealias RectRef = kotlin.jvm.internal.Ref.ObjectRef<*>

class ProgressMarginRunnable(
    private val view: CompareView,
    private val container: CompareContainer,
    private val progressBar: RectRef,
    private val marginX: Float,
    private val marginY: Float,
): Runnable {
    override fun run() {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        // Left and right share marginX, and top and bottom share marginY; floats truncate toward
        // zero, so 12.9 becomes 12.
        layoutParams.setMargins(marginX.toInt(), marginY.toInt(), marginX.toInt(), marginY.toInt())
        // Reassigning the params makes the new margins apply on the next layout pass.
        view.layoutParams = layoutParams
        view.requestLayout()
        view.invalidate()
        // Remove the loading progress bar
        container.removeView(progressBar.element as View?)
        // Make the compare slider visible
        view.visibility = View.VISIBLE
    }
}
