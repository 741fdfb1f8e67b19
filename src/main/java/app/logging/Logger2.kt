package app.logging

class Logger2 {

    @JvmField
    val tag: ThreadLocal<String?> = ThreadLocal()

    /**
     * Sets the tag on every registered logger's thread-local, so it applies only to the calling
     * thread.
     */
    fun setTag(tag: String) {
        for (logger in Callback.loggers) {
            logger.tag.set(tag)
        }
    }

    /** Writes [args] to the log at [priority] under this logger's tag for the calling thread. */
    fun log(priority: Int, vararg args: Any?) {
        android.util.Log.println(priority, tag.get(), args.joinToString(" "))
    }

    companion object {
        /** Sets [tag] for the following debug lines on this thread; chains to [logDebug]. */
        fun setTag(tag: String): Companion {
            Logger2().setTag(tag)
            return this
        }

        /** Sets [tag] on every registered logger, for the calling thread. */
        @JvmStatic
        fun tag(tag: String) {
            for (logger in Callback.loggers) {
                logger.tag.set(tag)
            }
        }

        @JvmStatic
        fun logDebug(vararg args: Any?) {
            for (logger in Callback.loggers) {
                val copy = args.copyOf()
                logger.log(android.util.Log.DEBUG, *copy)
            }
        }

        @JvmStatic
        fun logInfo(vararg args: Any?) {
            for (logger in Callback.loggers) {
                val copy = args.copyOf()
                logger.log(android.util.Log.INFO, *copy)
            }
        }
    }
}
