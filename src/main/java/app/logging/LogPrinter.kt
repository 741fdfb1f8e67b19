package app.logging

/** Debug logging through the registered loggers (Logger2.logDebug). */
object LogPrinter {
    @JvmStatic
    fun log(vararg args: Any?) = Logger2.logDebug(*args)

    @JvmStatic
    fun debug(args: Array<Any?>) = Logger2.logDebug(*args)
}
