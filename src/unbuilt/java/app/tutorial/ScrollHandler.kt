package app.tutorial

import ai.prinolix.tutorial.ui.VideoRecyclerView
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.b0_2
import kotlin.math.min

/**
 * Behaviour depends on kind. With 0, target is used as a VideoRecyclerView; with 1, as a b0_2; any
 * other kind does nothing. A target of the wrong type throws ClassCastException on the first
 * callback.
 */
class ScrollHandler(val target: Any, val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
        when (kind) {
            0 -> {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Log.d("VideoPlayerRecyclerView", "onScrollStateChanged: called.")
                    // This runs only once scrolling has settled. playVideo gets true only when the
                    // list cannot scroll further down.
                    if (!rv.canScrollVertically(1)) {
                        (target as VideoRecyclerView).playVideo(true)
                    } else {
                        (target as VideoRecyclerView).playVideo(false)
                    }
                }
            }
            else -> {}
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        when (kind) {
            1 -> {
                val thiz = target as b0_2
                val offsetX = rv.computeHorizontalScrollOffset()
                val offsetY = rv.computeVerticalScrollOffset()
                val extentY: Int = thiz.r
                val rangeY: Int = thiz.s.computeVerticalScrollRange()
                // A bar is used only when the content is longer than the visible part and the
                // visible part is at least thiz.a long.
                thiz.t = (rangeY - extentY > 0 && extentY >= thiz.a)
                // The range is the length of the entire list, the extent is the length currently displayed.
                val extentX: Int = thiz.q
                val rangeX: Int = thiz.s.computeHorizontalScrollRange()
                thiz.u = (rangeX - extentX > 0 && extentX >= thiz.a)
                // Ensure that the scroll bar will show in each direction,
                // that is: if it is greater than zero, and the length shown is also greater than the given minimum.
                if (thiz.t || thiz.u) {
                    if (thiz.t) {
                        // Calculate the vertical scroll value here, where it must be scrolled from top to bottom
                        val computedHeight = offsetY.toFloat()
                        val availableSpaceY = extentY.toFloat()

                        // Calculate the scroll bar's midpoint location and proportional length
                        val midpoint = (computedHeight + availableSpaceY / 2f)

                        // Determine the size and location in pixels of scroll bar
                        thiz.l = (midpoint * availableSpaceY / rangeY).toInt() // midpoint locatiom
                        // Example: offset 300, extent 500 and range 2000 give midpoint 550, l =
                        // 137 and k = min(500, 125) = 125. k uses integer division.
                        thiz.k = min(extentY, extentY * extentY / rangeY)
                    }
                    if (thiz.u) {
                        // Calculate the horizontal scroll value here, where it must be scrolled left to right
                        val computedWidth = offsetX.toFloat()
                        val availableSpaceX = extentX.toFloat()

                        // Calculate the scroll bar's midpoint location and proportional length
                        val midpoint = (computedWidth + availableSpaceX / 2f)

                        // Determine the size and location in pixels of scroll bar
                        thiz.o = (midpoint * availableSpaceX / rangeX).toInt() // midpoint locatiom
                        // The arithmetic matches the vertical case, using offsetX, extentX and
                        // rangeX.
                        thiz.n = min(extentX, extentX * extentX / rangeX)
                    }
                    // now that we have the sizes and midpoints, we can set vertical or horizontal scroll indicators

                    // Only states 0 and 1 switch to the visible state; other states are left as they are
                    if (thiz.v == 0 || thiz.v == 1) {
                        thiz.f(1)
                    }
                } else if (thiz.v != 0) {
                    // No scrollbar is needed: go back to the hidden state
                    thiz.f(0)
                }
            }
            else -> {}
        }
    }
}
