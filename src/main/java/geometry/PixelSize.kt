package geometry

/** A size in whole pixels, such as a thumbnail's. */
data class PixelSize(val width: Int, val height: Int)
