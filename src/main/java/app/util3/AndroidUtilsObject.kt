package app.util3

import ai.prinolix.photoeditor.glengine.view.GLView
import android.graphics.PointF
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageButton
import app.state.ScaleType
import geometry.BaseDimensions

/**
 * The helpers of AndroidUtils.kt in the static call form (AndroidUtils.x(...)) their callers use.
 */
object AndroidUtils {

    fun dpToPx(value: Number): Float = value.dpToPx()

    fun cropVertices(containerDims: BaseDimensions, aspectDims: BaseDimensions, cropMode: ScaleType): FloatArray =
        app.util3.cropVertices(containerDims, aspectDims, cropMode)

    fun applyAspectCorrection(containerDims: BaseDimensions, aspectCorrectedCube: FloatArray): FloatArray =
        app.util3.applyAspectCorrection(containerDims, aspectCorrectedCube)

    fun getViewSize(view: GLView): BaseDimensions = view.getViewSize()

    fun setButtonEnabled(button: AppCompatImageButton, enable: Boolean) =
        app.util3.setButtonEnabled(button, enable)

    /** The first pointer's position. */
    fun firstPointerPoint(event: MotionEvent): PointF = PointF(event.x, event.y)

    /** The second pointer's position; the event must hold two pointers. */
    fun secondPointerPoint(event: MotionEvent): PointF = PointF(event.getX(1), event.getY(1))
}
