package transform

import android.opengl.Matrix
import app.gallery.UiCallback
import gluniform.MatrixValue
import zoom.ZoomLimits

/**
 * Starts from the scale and translation in mvpMatrix, and forwards each gesture to its children
 * and listeners.
 */
class ZoomableTransform(mvpMatrix: FloatArray, private val rotatable: Boolean, flipped: Boolean, private val scaleFirst: Boolean, private val zoomLimits: ZoomLimits, private val updateTransform: UiCallback) :
    GestureListener {

    val zoomListeners: MutableList<GestureAction> = mutableListOf()
    var scale = 1.0f
        private set
    var translateY = 0.0f
    var translateX = 0.0f
    var rotation: Float = 0.0f
    /**
     * A flipped transform uses +1, otherwise -1; this sign applies to rotation and vertical
     * translation.
     */
    private var rotationDirection = if (flipped) 1.0f else -1.0f
    var locked: Boolean = false

    /** The effect intensity an intensity slider sets on this transform. */
    var intensity: Float = 1.0f
    val panListeners: MutableList<(Float, Float) -> Unit> = mutableListOf()
    val positionListeners: MutableList<(Float, Float) -> Unit> = mutableListOf()
    val scaleListeners: MutableList<(Float) -> Unit> = mutableListOf()
    val rotateListeners: MutableList<(Float) -> Unit> = mutableListOf()
    val children: MutableList<ZoomableTransform> = mutableListOf()
    private var matrix: FloatArray

    /**
     * Uses exact float comparison, so a scale that only rounds back to 1 is not identity.
     */
    val isIdentity: Boolean
        get() = scale == 1.0f &&
            translateX == 0.0f &&
            translateY == 0.0f &&
            rotation == 0.0f

    /**
     * Rebuilds the matrix from the current scale, translation and rotation and passes it to
     * [updateTransform].
     */
    fun updateMatrix() {
        // A new array each time, so matrices already handed to updateTransform are never changed
        // afterwards.
        matrix = FloatArray(16)
        Matrix.setIdentityM(matrix, 0)
        // When scaling comes first, the translation is scaled too: scale 2 and translateX 0.5
        // shift by 1.0; otherwise by 0.5.
        if (scaleFirst) {
            Matrix.scaleM(matrix, 0, scale, scale, 1f)
        }
        Matrix.translateM(matrix, 0, translateX, translateY * rotationDirection, 0f)
        if (!scaleFirst) {
            Matrix.scaleM(matrix, 0, scale, scale, 1f)
        }
        // Rotation comes last, so it turns the content about its own origin.
        Matrix.rotateM(matrix, 0, rotation, 0f, 0f, 1f)
        this@ZoomableTransform.updateTransform.invoke(MatrixValue.Mat4x4(matrix))
    }

    /**
     * Translates further by [dx] and [dy], divided by the current scale. Ignored while [locked]
     * if the [pointerCount] is one.
     */
    override fun pan(dx: Float, dy: Float, pointerCount: Int) {
        // While locked, only one-finger pans are blocked; multi-finger pans still move the
        // content.
        if (!locked || pointerCount != 1) {
            // Dividing by scale keeps the move the same on screen: at scale 2, dx 10 moves 5 in
            // content units.
            translateX += dx / scale
            // The sign of dy is inverted here.
            translateY -= dy / scale
            updateMatrix()
            children.forEach {
                it.pan(dx, dy, pointerCount)
                it.updateMatrix()
            }
            panListeners.forEach {
                it(dx, dy)
            }
            zoomListeners.forEach {
                it.pan(dx, dy)
            }
        }
    }

    /**
     * Unlike zoom, this updates neither children nor scaleListeners; only zoomListeners see the
     * clamped value.
     */
    /** Locks (false) or unlocks (true) panning and rotating. */
    fun setGesturesEnabled(enabled: Boolean) {
        locked = !enabled
    }

    /** The same as [setGesturesEnabled]. */
    fun setEnabled(enabled: Boolean) = setGesturesEnabled(enabled)

    override fun setScale(scale: Float) {
        this@ZoomableTransform.scale = scale
        this@ZoomableTransform.scale =
            this@ZoomableTransform.scale.coerceIn(zoomLimits.min, zoomLimits.max)
        updateMatrix()
        zoomListeners.forEach {
            it.scale(this@ZoomableTransform.scale)
        }
    }

    /**
     * Sets the direction applied to rotation changes and to the vertical translation.
     */
    override fun setFlipped(flipped: Boolean) {
        rotationDirection = if (flipped) {
            1.0f
        } else {
            -1.0f
        }
        updateMatrix()
        zoomListeners.forEach {
            it.flip(flipped)
        }
    }

    /**
     * Sets the [translateX] and [translateY] position for this scene.
     */
    override fun setPosition(translateX: Float, translateY: Float) {
        this@ZoomableTransform.translateX = translateX
        this@ZoomableTransform.translateY = translateY
        updateMatrix()
        positionListeners.forEach {
            it(this@ZoomableTransform.translateX, this@ZoomableTransform.translateY)
        }
        zoomListeners.forEach {
            it.position(this@ZoomableTransform.translateX, this@ZoomableTransform.translateY)
        }
    }

    /**
     * Multiplies [scale] by [factor] and clamps the result to the [zoomLimits].
     */
    override fun zoom(factor: Float) {
        scale *= factor
        scale = scale.coerceIn(zoomLimits.min, zoomLimits.max)
        updateMatrix()
        children.forEach {
            // Children and scaleListeners get the raw factor: at scale 3 with max 4, factor 2
            // gives scale 4, but they still see 2.
            it.zoom(factor)
            it.updateMatrix()
        }
        scaleListeners.forEach {
            it(factor)
        }
        zoomListeners.forEach {
            it.scale(scale)
        }
    }

    /**
     * Adds [rotationChange] in the current rotation direction to [rotation], unless [locked] or
     * not [rotatable].
     */
    override fun rotate(rotationChange: Float) {
        if (!locked && rotatable) {
            rotation += rotationChange * rotationDirection
            updateMatrix()
            children.forEach {
                it.rotate(rotationChange)
                it.updateMatrix()
            }
            rotateListeners.forEach {
                it(rotationChange)
            }
            zoomListeners.forEach {
                it.rotate(rotationChange)
            }
        }
    }

    init {
        // Reads the column-major layout: [0] is x scale, [12] and [13] the translation. Any
        // rotation in mvpMatrix is not recovered.
        scale = mvpMatrix[0]
        translateX = mvpMatrix[12]
        translateY = mvpMatrix[13]
        matrix = mvpMatrix
    }
}
