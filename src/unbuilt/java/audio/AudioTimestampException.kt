/*
 * An exception type whose four constructors each build their own message: a timestamp mismatch, a
 * wrapped IllegalAccessException, access to flags before they are initialized, or a
 * caller-supplied message with a SecurityException cause.
 */
package audio

import java.lang.IllegalAccessException

class AudioTimestampException : Exception {
    constructor(got: Long, expected: Long) : super("Unexpected audio track timestamp discontinuity: expected " + expected + ", got " + got)

    // kind 5 reports an inaccessible property delegate; any other kind only wraps the cause
    constructor(cause: IllegalAccessException, kind: Int) : super(
        if (kind != 5) cause.toString() else "Cannot obtain the delegate of a non-accessible property. Use \"isAccessible = true\" to make the property accessible",
        cause
    )

    /**
     * marker is ignored and the message is always fixed.
     */
    constructor(marker: Int) : super("Flags were accessed before initialized.")

    constructor(message: String?, cause: SecurityException?) : super(message, cause)
}
