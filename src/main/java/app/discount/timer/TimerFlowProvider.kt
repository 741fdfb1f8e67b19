/*
 * Produces discount timer states. It emits hidden once and stops when the timer is switched off or
 * the user is subscribed. Otherwise it polls once a second: each tick reads the stored start and
 * end times and resets the range when they are missing or the day interval has passed. In every
 * other case it emits either the remaining time or hidden. The timer info is loaded once, so its
 * intervals stay fixed for the whole flow.
 */
package app.discount.timer

import app.discount.setDiscountRange
import app.preferences.PreferencesHolder
import app.purchases.SubscriptionStore
import app.prefs.PreferenceStore
import app.result.Success
import java.util.Calendar
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

class TimerFlowProvider(
    val prefs: PreferenceStore,
    val getTimerInfo: TimerInfoLoader,
    val premPrefs: SubscriptionStore
) : () -> Flow<DiscountTimerState> {

    override operator fun invoke(): Flow<DiscountTimerState> = flow {
        val timerInfo = getTimerInfo()
        if (!timerInfo.visibility || premPrefs.isSubscribed()) {
            emit(DiscountTimerHidden)
            return@flow
        }

        // discountInterval is in minutes; for example, 30 becomes 1,800,000 ms as the discount
        // window length.
        val dayLengthMs = timerInfo.discountInterval.minutes.inWholeMilliseconds

        while (true) {
            // A missing value, a non-Success result or unparseable JSON all yield null, which
            // sends the tick to re-initialization below.
            val startTime = (PreferencesHolder(prefs).preferences.readValue("start_time") as? Success)
                ?.run { runCatching { Json.decodeFromString<Long>(data) }.getOrNull() }

            val endTime = (PreferencesHolder(prefs).preferences.readValue("end_time") as? Success)
                ?.run { runCatching { Json.decodeFromString<Long>(data) }.getOrNull() }

            val now = Calendar.getInstance().timeInMillis

            // A tick that calls setDiscountRange emits nothing, and the next tick reads the new
            // values.
            if (startTime == null || endTime == null) {
                // No stored range: initializing discount start & end times
                setDiscountRange(prefs, now, dayLengthMs)

            } else if (now > startTime + timerInfo.dayInterval.minutes.inWholeMilliseconds) {
                // Reinitializing the discount, if greater than day interval.
                setDiscountRange(prefs, now, dayLengthMs)

            } else if (now in startTime..endTime) {
                // Ongoing discount: Emitting remaining time.
                val remainingDuration = endTime - now
                // For example, start 0, end 1,800,000 and now 600,000 emit 1,200,000 ms remaining.
                emit(DiscountTimerVisible(remainingDuration))

            } else {
                // End discount: Emitting DiscountTimerHidden for remaining day intervals
                emit(DiscountTimerHidden)
            }
            // The loop ends only when the collector cancels the flow.
            delay(1000)
        }
    }
}
