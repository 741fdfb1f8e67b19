package app.datastore.internal

import androidx.lifecycle.v0_2
import androidx.lifecycle.y1_2
import app.analytics.AnalyticsTracker
import app.analytics2.SdkEventTracker
import app.flow.observer.Event
import app.purchases.SubscriptionStore

class DrawerViewModel(
    val pref: SubscriptionStore,
    analytics: SdkEventTracker,
) : y1_2() {
    /**
     * The SdkEventTracker argument is kept and exposed under the AnalyticsTracker type.
     */
    val analytics: AnalyticsTracker = analytics
    val mutableFlag = v0_2<String?>()
    val flag = mutableFlag
    /**
     * Starting values: tier holds Event(NONE), hidden is true and count is 0 until loadTrialPeriod
     * posts.
     */
    val mutableTier = v0_2(Event(SettingsAction.NONE))
    val tier = mutableTier
    val mutableHidden = v0_2(true)
    val hidden = mutableHidden
    val mutableCount = v0_2(0)
}
