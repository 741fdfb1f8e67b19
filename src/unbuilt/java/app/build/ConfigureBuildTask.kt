/*
 * Checks a stored string and, if it is non-empty and at most 32 characters, writes it into
 * SdkSettings as the build version. If PurchaseSender.isStarted(true, false) returns true, it only
 * logs a warning and changes nothing. The same string also serves as the separator in join, and
 * toString returns it when kind is 3.
 */
package app.build

import android.text.TextUtils
import log.Logger
import sdk.SdkSettings
import app.support.PurchaseSender
import task.ExecutableTask
import java.io.IOException
import java.util.AbstractList

/** Set the version for this build. */
public class ConfigureBuildTask : ExecutableTask {
    /**
     * Set once in a constructor and read only by toString, where 3 makes it return type.
     */
    @JvmField
    public val kind: Int

    /**
     * Holds the build version for execute and the separator for join. The two-argument constructor
     * replaces it with a newline when kind is 1.
     */
    @JvmField
    public var type: String?

    public constructor() {
        this.kind = 2
        this.type = null
    }

    public override fun getName(): String {
        return "configureBuild"
    }

    public override fun execute() {
        if (
            PurchaseSender.isStarted(
                true,
                false,
            )
        ) {
            Logger.warn(
                "Build version must be set before SDK is initialized.",
            )
            return
        }
        // A 33-character string fails here, so SdkSettings keeps its old build version and only a
        // log line is written.
        var notEmpty =
            !TextUtils.isEmpty(this.type)
        val buildString = this.type
        // The !! cannot throw, because && skips the length check when type is null or empty.
        notEmpty =
            (notEmpty && buildString!!.length <= 32)
        if (notEmpty) {
            val buildVersion = this.type
            SdkSettings.current.buildVersion = buildVersion
            Logger.info("Set build version: " + buildVersion)
        } else {
            Logger.info(
                "Validation fail - configure build: " +
                    "Cannot be null, empty or above 32 length. String: " +
                    this.type,
            )
        }
    }

    public override fun toString(): String {
        return if (kind == 3) {
            // Throws a NullPointerException when kind is 3 and type is null.
            type!!
        } else {
            super.toString()
        }
    }

    public constructor(type: String?, i: Int) {
        this.kind = i
        // When i is 1, the passed type is ignored.
        when (i) {
            1 -> this.type = "\n"
            else ->
                this.type = type
        }
    }

    /** Joins the elements of [container], separated by [type]. */
    public fun join(container: AbstractList<*>): String {
        // The first element is appended without a separator and each later one after it, so [a, b,
        // c] with "," gives "a,b,c". An empty list gives "", and a null element throws at the !!.
        val iterator = container.iterator()
        val sb = StringBuilder()
        try {
            if (iterator.hasNext()) {
                var next = iterator.next()!!
                sb.append(if (next is CharSequence) next else next.toString())
                while (iterator.hasNext()) {
                    sb.append(this.type)
                    next = iterator.next()!!
                    sb.append(if (next is CharSequence) next else next.toString())
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
        return sb.toString()
    }
}
