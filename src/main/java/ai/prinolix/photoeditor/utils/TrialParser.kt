package ai.prinolix.photoeditor.utils

import android.content.Context
import com.jakewharton.threetenabp.AndroidThreeTen
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.format.DateTimeParseException
import javax.inject.Inject
import org.threeten.bp.Period

/**
 * A utility class for parsing trial period strings into a number of days.
 * It uses java.time and falls back to ThreeTenABP when java.time is not available.
 */
class TrialParser @Inject constructor(
    @ApplicationContext private val context: Context
) {

    /** The component builds it with a kind; there is one kind of parser, so it is not kept. */
    constructor(context: Context, kind: Int) : this(context)

    private var isThreeTenInitialized = false

    /**
     * Parses an ISO 8601 period string (e.g., "P7D") and returns its days component.
     * It uses java.time and falls back to ThreeTenABP if java.time classes are missing.
     *
     * @param trialPeriod The ISO 8601 period string.
     * @return The days component as an Integer, or null if the string is blank or invalid.
     */
    fun parseTrialPeriod(trialPeriod: String?): Int? {
        if (trialPeriod.isNullOrBlank()) return null

        var finalDays: Int? = null

        // Attempt to use java.time first.
        try {
            // Only the days component is returned. "P1W" gives 7, "P1M" gives 0, and "P1M7D" gives
            // 7.
            val period : java.time.Period = java.time.Period.parse(trialPeriod)
            finalDays = period.days
        } catch (e: DateTimeParseException) {
            // Malformed input returns null here and is not retried with ThreeTen.
            e.printStackTrace()
        }catch (e: NoClassDefFoundError) {
            // If java.time is not available, fall back to ThreeTenABP.
            e.printStackTrace()
            // NoClassDefFoundError means java.time classes are missing at runtime, so parsing
            // falls back to ThreeTenABP.
            finalDays = parseTrialUsingThreeTen(trialPeriod)
        }

        return finalDays
    }

    /**
     * Helper function to parse the period using ThreeTenABP.
     */
    private fun parseTrialUsingThreeTen(trialPeriod: String): Int? {
        // Ensure ThreeTenABP is initialized only once by this parser.
        if (!isThreeTenInitialized) {
            // AndroidThreeTen must be initialised before Period.parse can be used.
            AndroidThreeTen.init(context)
            isThreeTenInitialized = true
        }

        return try {
            val period: Period =
                Period.parse(trialPeriod)
            period.days
        } catch (e : Exception){
            e.printStackTrace()
            null
        }
    }
}
