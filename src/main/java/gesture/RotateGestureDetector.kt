package gesture

import android.graphics.PointF
import kotlin.math.atan2

/**
 * State of a two-finger rotation, driven by the view that owns it: [state] is 0 idle, 1 two
 * fingers down, 2 rotating. [listener] is told about each rotation step.
 */
class RotateGestureDetector(val listener: Any) {
    var state = 0
    var firstPoint = PointF()
    var startAngle = 0f
    var deltaAngle = 0f
    var lastAngle = 0f

    companion object {
        /** Angle in degrees of the line from [p1] to [p2]. */
        fun angleBetween(p1: PointF, p2: PointF): Float =
            Math.toDegrees(atan2((p2.y - p1.y).toDouble(), (p2.x - p1.x).toDouble())).toFloat()
    }
}
