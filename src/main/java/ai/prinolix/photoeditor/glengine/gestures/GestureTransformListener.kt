/*
 * Turns gesture deltas into scale, translation and rotation state, rebuilds a 4x4 matrix from that
 * state after each change, and hands it to updateTransform as a matrix uniform. Each delta handler
 * updates its own state and applies the transform. It then forwards the raw delta to the dependent
 * listeners, which apply their own transforms, and passes it to the registered task callbacks. The
 * setters assign absolute values and skip the dependent listeners; of those setters, only
 * setTranslation runs its tasks.
 */
package ai.prinolix.photoeditor.glengine.gestures

import ai.prinolix.photoeditor.glengine.input.FloatMatUniformValue
import ai.prinolix.photoeditor.glengine.input.MatrixType
import ai.prinolix.photoeditor.glengine.models.LimitsF

import android.opengl.Matrix

import kotlin.ranges.coerceIn

/**
 * These are the default bounds; onZoom and setZoom clamp scale into zoomLimits.
 */
const val ZOOM_LOWER_LIMIT = 0.1f
const val ZOOM_UPPER_LIMIT = 4f

class GestureTransformListener(
    private var mvpMatrix: FloatArray = FloatArray(16).also { Matrix.setIdentityM(it, 0) },
    private val allowRotate: Boolean = true,
    invertY: Boolean = false,
    override val scaleFirst: Boolean = true,
    override var zoomLimits: LimitsF = LimitsF(ZOOM_LOWER_LIMIT, ZOOM_UPPER_LIMIT),
    val updateTransform: (FloatMatUniformValue) -> Unit
) : GestureListener {

    companion object {
        private const val TAG = "GestureInputAttachTAG"
    }

    override var pause: Boolean = false
    override var yInvertCorrection: Float = -1f
    override var scale: Float = 1f
    override var transX: Float = 0f
    override var transY: Float = 0f
    override var rotatationDegree: Float = 0f

    // Dependents receive the same raw deltas this listener got, not its clamped or Y-corrected
    // results.
    var dependentListeners: MutableList<GestureListener> = mutableListOf()

    var scrollTasks: MutableList<(Float, Float) -> Unit> = mutableListOf()
    var transTasks: MutableList<(Float, Float) -> Unit> = mutableListOf()
    var zoomTasks: MutableList<(Float) -> Unit> = mutableListOf()
    var rotationTasks: MutableList<(Float) -> Unit> = mutableListOf()

    // The starting state is read from the column-major seed matrix, with index 0 as x scale and 12
    // and 13 as translation; rotatationDegree is not derived from it and stays 0.
    init {
        scale = mvpMatrix[0]
        transX = mvpMatrix[12]
        transY = mvpMatrix[13]
        // The default of -1 negates the Y translation and the rotation direction in the matrix;
        // invertY keeps them as given.
        if (invertY) {
            yInvertCorrection = 1f
        }
    }

    override fun addDependentListener(listener: GestureListener) {
        dependentListeners.add(listener)
    }

    override fun addZoomTask(task: (Float) -> Unit) {
        zoomTasks.add(task)
    }

    override fun addScrollTask(task: (Float, Float) -> Unit) {
        scrollTasks.add(task)
    }

    override fun addTransTask(task: (Float, Float) -> Unit) {
        transTasks.add(task)
    }

    override fun addRotationTask(task: (Float) -> Unit) {
        rotationTasks.add(task)
    }


    override fun applyTransform() {
        // Each call starts from identity, so the matrix depends only on the current fields and not
        // on earlier calls.
        mvpMatrix = FloatArray(16)
        Matrix.setIdentityM(mvpMatrix, 0)

        // Since scaleM and translateM post-multiply, scaling first also scales the translation:
        // with scale 2 and transX 0.5 the content shifts by 1. When scaleFirst is false the
        // translation is not scaled.
        if (scaleFirst) {
            Matrix.scaleM(mvpMatrix, 0, scale, scale, 1f)
        }

        Matrix.translateM(mvpMatrix, 0, transX, transY * yInvertCorrection, 0f)

        if (!scaleFirst) {
            Matrix.scaleM(mvpMatrix, 0, scale, scale, 1f)
        }

        Matrix.rotateM(mvpMatrix, 0, rotatationDegree, 0f, 0f, 1f)

        updateTransform(
            FloatMatUniformValue(
                mvpMatrix,
                MatrixType.MAT_4_BY_4
            )
        )
    }

    override fun onRotate(deltaRotateDegree: Float) {
        if (!pause && allowRotate) {
            // Rotation is ignored while paused or when allowRotate is false; dependents and tasks
            // still get the uncorrected delta.
            rotatationDegree += deltaRotateDegree * yInvertCorrection
            applyTransform()
            dependentListeners.forEach {
                it.onRotate(deltaRotateDegree)
                it.applyTransform()
            }
            rotationTasks.forEach {
                it.invoke(deltaRotateDegree)
            }
        }
    }

    override fun onScroll(deltaScrollX: Float, deltaScrollY: Float, pointerCount: Int) {
        // Pause blocks only single-pointer scrolls, so multi-pointer pans still move while paused;
        // onZoom does not check pause at all.
        if (pause && pointerCount == 1) return
        // Dividing by scale keeps drag speed matched to zoom: at scale 2 a 10-unit drag adds 5 to
        // transX. Y is subtracted, so a positive deltaScrollY lowers transY.
        transX += deltaScrollX / scale
        transY -= deltaScrollY / scale
        applyTransform()
        dependentListeners.forEach {
            it.onScroll(deltaScrollX, deltaScrollY, pointerCount)
            it.applyTransform()
        }
        scrollTasks.forEach {
            it.invoke(deltaScrollX, deltaScrollY)
        }
    }

    override fun onZoom(deltaZoomScale: Float) {
        // Multiply, then clamp: scale 3.5 times 1.5 gives 5.25, which becomes 4 under the default
        // limits, while dependents and tasks still receive 1.5.
        scale *= deltaZoomScale
        scale = scale.coerceIn(zoomLimits.minLimit, zoomLimits.maxLimit)
        applyTransform()
        dependentListeners.forEach {
            it.onZoom(deltaZoomScale)
            it.applyTransform()
        }
        zoomTasks.forEach {
            it.invoke(deltaZoomScale)
        }
    }

    override fun reset() {
        // Each setter applies the transform, so a reset sends three matrix updates; only the
        // translation step runs transTasks, with (0, 0).
        setZoom(1f)
        setRotation(0f)
        setTranslation(0f, 0f)
    }

    override fun setRotation(degree: Float) {
        rotatationDegree = degree
        applyTransform()
    }

    override fun setTranslation(x: Float, y: Float) {
        transX = x
        transY = y
        transTasks.forEach {
            it.invoke(x, y)
        }
        applyTransform()
    }

    override fun setZoom(factor: Float) {
        scale = factor
        scale = scale.coerceIn(zoomLimits.minLimit, zoomLimits.maxLimit)
        applyTransform()
    }
}
