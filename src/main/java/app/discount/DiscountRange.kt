package app.discount

import app.prefs.PreferenceStore
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Starts a discount window at [now] lasting [lengthMs]: stores "start_time" and "end_time" as JSON
 * numbers, the form the timer reads them back in.
 */
suspend fun setDiscountRange(prefs: PreferenceStore, now: Long, lengthMs: Long) {
    prefs.saveValue("start_time", Json.encodeToString(now))
    prefs.saveValue("end_time", Json.encodeToString(now + lengthMs))
}
