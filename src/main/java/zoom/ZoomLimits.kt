package zoom

/**
 * The smallest and largest scale a gesture may zoom to.
 */
data class ZoomLimits(val min: Float, val max: Float)
