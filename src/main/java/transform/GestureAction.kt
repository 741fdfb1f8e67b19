package transform

/**
 * Told each change a [ZoomableTransform] makes, after the change is applied.
 */
interface GestureAction {
    fun pan(dx: Float, dy: Float) {}
    fun scale(scale: Float) {}
    fun flip(flipped: Boolean) {}
    fun position(translateX: Float, translateY: Float) {}
    fun rotate(rotationChange: Float) {}

    /** A slider's intensity for the transform (the filter-intensity listeners). */
    fun applyIntensity(intensity: Float) {}
}
