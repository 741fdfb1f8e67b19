/*
 * Holds a subscription store, an analytics tracker and LiveData for flag, tier, hidden and count.
 * The flag, tier and hidden properties are the same mutable objects as their mutable fields, not
 * read-only views.
 */
package app.datastore.internal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AnalyticsTracker
import app.analytics2.SdkEventTracker
import app.flow.observer.Event
import app.purchases.SubscriptionStore

class DrawerViewModel(
    val pref: SubscriptionStore,
    analytics: SdkEventTracker,
) : ViewModel() {
    @JvmField
    val analytics: AnalyticsTracker = analytics
    val mutableFlag = MutableLiveData<Enum<*>?>()
    val flag = mutableFlag
    @JvmField
    val mutableTier = MutableLiveData(Event(SettingsAction.NONE))
    val tier = mutableTier
    val mutableHidden = MutableLiveData(true)
    val hidden = mutableHidden
    val mutableCount = MutableLiveData(0)
}
