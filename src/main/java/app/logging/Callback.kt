package app.logging

/**
 * The loggers registered with the app. Logger2's static calls go to each of them; none is
 * registered by default, so those calls log nothing.
 */
object Callback {
    @JvmField
    @Volatile
    var loggers: Array<Logger2> = emptyArray()
}
