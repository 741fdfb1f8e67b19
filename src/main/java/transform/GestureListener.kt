package transform

/**
 * Receives the pan, zoom and rotate gestures of a GL view and the transform changes set in code.
 */
interface GestureListener {
    fun pan(dx: Float, dy: Float, pointerCount: Int)

    fun setScale(scale: Float)

    fun setFlipped(flipped: Boolean)

    fun setPosition(translateX: Float, translateY: Float)

    fun zoom(factor: Float)

    fun rotate(rotationChange: Float)

    /** Moves the view so that the GL point (x, y) is its position. */
    fun moveTo(x: Float, y: Float) = setPosition(x, y)
}
