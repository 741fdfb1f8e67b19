/*
 * Contract for objects that turn gesture deltas into a scale, translation and rotation transform,
 * exposing those values through GestureState. Besides the delta handlers and absolute setters, it
 * lets other listeners and callbacks be chained so one gesture can drive several transforms.
 */
package ai.prinolix.photoeditor.glengine.gestures

import ai.prinolix.photoeditor.glengine.models.LimitsF

interface GestureListener : GestureState {

    val scaleFirst: Boolean
    var zoomLimits: LimitsF

    fun onZoom(deltaZoomScale: Float)

    fun onScroll(deltaScrollX: Float, deltaScrollY: Float, pointerCount: Int)

    fun onRotate(deltaRotateDegree: Float)

    fun setTranslation(x: Float, y: Float)

    fun setZoom(factor: Float)

    fun setRotation(degree: Float)

    fun reset()

    fun addDependentListener(listener: GestureListener)

    fun addZoomTask(task: kotlin.Function1<Float, kotlin.Unit>)

    fun addScrollTask(task: kotlin.Function2<Float, Float, kotlin.Unit>)

    fun addTransTask(task: kotlin.Function2<Float, Float, kotlin.Unit>)

    fun addRotationTask(task: kotlin.Function1<Float, kotlin.Unit>)

    fun applyTransform()
}
