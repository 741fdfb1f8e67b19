/*
 * Holds settings-screen state as LiveData: a SettingsState stream, a navigation stream seeded with
 * Event(SettingItem.NONE), a banner-visibility flag starting at true, and a badge count starting
 * at 0. navigationEvent and badgeCount are public MutableLiveData, so code outside the class can
 * write them directly.
 */
package ai.prinolix.editor.home.ui.container

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import b3.Preferences
import j.SubscriptionManager
import u3.SettingsState
import y1.Event

class SettingViewModel(
    private val pref: Preferences,
    private val subscriptionManager: SubscriptionManager
) : ViewModel() {

    private val settingsState = MutableLiveData<SettingsState>()
    val settingsStateLive: LiveData<SettingsState> get() = settingsState

    val navigationEvent = MutableLiveData<Event<SettingItem>>(Event(SettingItem.NONE))
    val navigationEventLive: LiveData<Event<SettingItem>> get() = navigationEvent

    private val bannerVisible = MutableLiveData<Boolean>(true)
    val bannerVisibleLive: LiveData<Boolean> get() = bannerVisible

    val badgeCount = MutableLiveData(0)

    /**
     * NONE is the initial navigation value before any item is chosen.
     */
    enum class SettingItem {
        NONE,
        TRIAL,
        RATING,
        FEEDBACK,
        CONTACTUS,
        INSTAGRAM,
        FACEBOOK,
        TERMS_AND_CONDITIONS,
        BACKGROUND_CHANGER,
        REFIN,
        MANAGE_SUBSCRIPTION,
    }
}
