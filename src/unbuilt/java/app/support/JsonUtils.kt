/*
 * Builds exception objects and messages for JSON errors: non-finite floats, map keys of
 * unsupported kind, unexpected tokens and trailing commas. Long input or output in messages is cut
 * by truncateForMessage, so messages stay bounded. Also runs undelivered-element handlers while
 * merging their failures into one exception, and wraps sockets and input streams in cr.c_2 and
 * cr.b_2 objects with timeouts.
 */
package app.support

import androidx.fragment.app.g0_2
import app.stream.UndeliveredElementHandler
import java.io.InputStream
import java.net.Socket
import kotlin.coroutines.CoroutineContext

/**
 * Passes position -1, so the message carries no offset prefix and the output is shown as its last
 * 60 characters once it reaches 200.
 */
internal fun invalidFloatWithKey(key: String, value: Number, output: String): nq.j_2 =
    unexpectedTokenError(
        -1,
        "Unexpected special floating-point value $value with key $key. By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                "Current output: ${truncateForMessage(-1, output)}"
    )

internal fun invalidFloatValue(output: String, value: Number): nq.m_2 = nq.m_2(
        "Unexpected special floating-point value $value. By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" +
                "Current output: ${truncateForMessage(-1, output)}"
    )

internal fun invalidMapKeyKind(keyDescriptor: jq.g_2): nq.m_2 {
    return nq.m_2(
        "Value of type '${keyDescriptor.i()}' can't be used in JSON as a key in the map. " +
            "It should have either primitive or enum kind, but its kind is '${keyDescriptor.f()}'.\n" +
            "Use 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays."
    )
}

/**
 * A negative position omits the offset prefix entirely.
 */
internal fun unexpectedTokenError(position: Int, message: String): nq.j_2 {
    val posMsg = if (position >= 0) "Unexpected JSON token at offset $position: " else ""
    return nq.j_2("$posMsg${message}")
}

internal fun unexpectedTokenErrorWithInput(input: String, position: Int, message: String): nq.j_2 {
    // The input is shown as a window around position rather than in full.
    return unexpectedTokenError(position, "$message\nJSON input: ${truncateForMessage(position, input)}")
}

internal fun <T> onUndeliveredElement(onUndeliveredElement: (T) -> Unit, element: T, context: CoroutineContext)
        = UndeliveredElementHandler(4, onUndeliveredElement, element, context)

fun wrapBuffered(source: cr.e0_2): cr.y_2 = cr.y_2(source)

/**
 * On success, returns onDiscarded unchanged. When the handler throws and there is no earlier
 * exception, or the earlier one's cause is this same throwable, a new g0_2 wrapping it is
 * returned. Otherwise the throwable is added as suppressed to the earlier exception, which is
 * returned.
 */
internal fun <T> callUndeliveredElementCatching(
    onUndeliveredElement: (T) -> Unit,
    element: T,
    onDiscarded: g0_2?
): g0_2? {
    return try {
        onUndeliveredElement(element)
        onDiscarded
    } catch (e: Throwable) {
        if (onDiscarded == null || onDiscarded.cause === e) { g0_2(
            "Exception in undelivered element handler for $element",
            e)
        } else {
            onDiscarded.addSuppressed(e)
            onDiscarded
        }
    }
}

/**
 * Unwraps lq.x0 recursively through its a, and returns null for descriptors of any other type.
 */
internal fun findKClass(descriptor: jq.g_2): on.c_2? =
    when (descriptor) {
        is jq.b_2 -> descriptor.b
        is lq.x0 -> findKClass(descriptor.a)
        else -> null
    }

internal fun to.f_2.getClassIdByIndex(index: Int): wo.b_2 {
    return wo.b_2.f(a(index), b(index))
}

internal fun to.f_2.getTypeNameByIndex(index: Int): wo.f_2 =
    wo.f_2.d(getString(index))

internal fun nq.z_2.throwTrailingComma(entity: String) {
    this.m(
        this.a - 1,
        "Trailing comma before the end of JSON $entity",
        "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingCommas = true' in 'Json {}' builder to support them."
    )
}

fun AssertionError.isGetsocknameError(): Boolean {
    // Makes sure cr.t_2 is initialised
    cr.t_2.a
    // Both a non-null cause and the message text are required; a null message counts as false.
    return (cause != null) && (message?.contains("getsockname failed") ?: false)
}

/**
 * Input under 200 characters is returned as is. With position -1, the result is the last 60
 * characters after a "....." prefix. Otherwise it is a window of 30 characters on each side of
 * position, marked with "....." on each side that was cut. Example: length 300 at position 100
 * gives characters 70 to 130 with both markers; position 10 gives 0 to 40 with only the trailing
 * marker.
 */
fun truncateForMessage(position: Int, sb: CharSequence): CharSequence {
    if (sb.length < 200) {
        return sb
    }
    val trailer = "....."
    return when(position) {
        -1 -> { // Suffix
            val start = sb.length - 60
            if (start <= 0) return sb
            ".....${sb.subSequence(start, sb.length)}"
        }
        else -> { // Around the position
            val end: Int = position + 30
            val beginTrailer = if (end >= sb.length) "" else trailer
            val start: Int = position - 30
            val beginPrefix = if (start <= 0) "" else trailer
            val actualStart: Int = if (start < 0) 0 else start
            val actualEnd: Int = if (end > sb.length) sb.length else end
            "$beginPrefix${sb.subSequence(actualStart, actualEnd)}$beginTrailer"
        }
    }
}

fun Socket.socketSink(): cr.b_2 {
    // Makes sure cr.t_2 is initialised
    cr.t_2.a
    // The same timeout object is used by the inner sink and by the outer wrapper.
    val timeout = cr.d0_2(this)
    val sink = cr.b_2(outputStream, timeout)
    return cr.b_2(timeout, sink)
}

fun InputStream.inputStreamSource(): cr.c_2 {
    // Makes sure cr.t_2 is initialised
    cr.t_2.a
    return cr.c_2(this, cr.g0_2())
}

fun Socket.socketSource(): cr.c_2 {
    // Makes sure cr.t_2 is initialised
    cr.t_2.a
    val timeout = cr.d0_2(this)
    // Mirrors socketSink: the socket's input stream is wrapped with a timeout built from the
    // socket, then wrapped again with that same timeout.
    val source = cr.c_2(inputStream, timeout)
    return cr.c_2(timeout, source)
}

internal inline fun nq.z_2.throwInvalidSpecialFloatingPointValue(result: Number) {
    // The last argument 2 leaves the position argument at its default
    nq.z_2.n(
        this,
        "Unexpected special floating-point value $result. " +
            "By default, non-finite floating point values are prohibited because they do not conform JSON specification",
        0,
        "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'",
        2
    )
}
