package app.purchases

import android.content.Context
import android.content.SharedPreferences
import app.ads.AdState2
import app.premium.PremiumStatusChecker

/**
 * The one place premium status is stored: the boolean "sub_key", written after a purchase and by
 * [purchaseValidator] from the billing client's live purchases. Every screen reads it through
 * this store (directly or through a SubscriptionListener), so all of them see the same answer.
 */
class SubscriptionStore(
    context: Context,
    val purchaseValidator: PremiumStatusChecker,
) {
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    val preferences: SharedPreferences
        get() = sharedPreferences

    /** The ad code's "pro user" flag (AdData.inApp) follows the stored status, however it is written. */
    private val adsFollowStatus = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
        if (key == PremiumStatusChecker.SUBSCRIBED_KEY) AdState2.tracker.inApp = prefs.getBoolean(key, false)
    }

    init {
        AdState2.tracker.inApp = isSubscribed()
        sharedPreferences.registerOnSharedPreferenceChangeListener(adsFollowStatus)
    }

    val store: SubscriptionStore
        get() = this

    fun isSubscribed(): Boolean = sharedPreferences.getBoolean(PremiumStatusChecker.SUBSCRIBED_KEY, false)

    fun isPremium(): Boolean = isSubscribed()

    fun isPurchased(): Boolean = isSubscribed()

    fun get(): Boolean = isSubscribed()

    fun setIsSubscribed(subscribed: Boolean) {
        sharedPreferences.edit().putBoolean(PremiumStatusChecker.SUBSCRIBED_KEY, subscribed).apply()
    }

    /** Re-reads the purchases and stores the answer; see PremiumStatusChecker.syncSubscription. */
    suspend fun syncSubscription(): Boolean = purchaseValidator.syncSubscription(sharedPreferences)

    companion object {
        const val PREFERENCES_NAME = "subscription_prefs"
    }
}
