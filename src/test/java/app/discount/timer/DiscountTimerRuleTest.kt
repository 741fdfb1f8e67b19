package app.discount.timer

import app.di.AppComponent
import app.prefs.PreferenceStore
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The discount timer's expiry rule (asset: a 30-minute offer every 1440 minutes): once the offer's window is over
 * it stays hidden until the day interval from its start has passed; then a new window starts.
 */
@RunWith(RobolectricTestRunner::class)
class DiscountTimerRuleTest {

    @Test
    fun anEndedOfferStaysHiddenUntilTheDayIntervalThenStartsAgain() = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val store = component.preferences.get() as PreferenceStore
        val timer = component.timerState.get() as TimerFlowProvider
        val minute = 60_000L
        val now = System.currentTimeMillis()

        // Started 40 minutes ago, ended 10 minutes ago: hidden.
        store.saveValue("start_time", (now - 40 * minute).toString())
        store.saveValue("end_time", (now - 10 * minute).toString())
        assertEquals(TimerFinished, timer().first())

        // Started more than a day ago: the range is set again from now, and the next tick runs a new 30-minute offer.
        store.saveValue("start_time", (now - 1441 * minute).toString())
        store.saveValue("end_time", (now - 1411 * minute).toString())
        val running = timer().first() as TimerRunning
        assertTrue(running.millisUntilFinished in 29 * minute..30 * minute)
    }
}
