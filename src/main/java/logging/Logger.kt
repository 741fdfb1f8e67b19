package logging

import android.util.Log
import app.logging.Logger2

/**
 * The app's tagged logger: tag() names the tag for the following debug lines on this thread
 * (Logger2 carries it), error() writes at once.
 */
object Logger {
    fun tag(tag: String): Logger {
        Logger2().setTag(tag)
        return this
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
