/*
 * Stores app flags and counters in one private SharedPreferences file: a rating-prompt countdown,
 * a counter, a startup date string and first-run flags. All reads go through the reified get
 * helper, and all writes go through set(preferences, key, value). A key that is absent yields the
 * default each getter passes.
 */
package ai.prinolix.photoeditor.core.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

open class PreferenceManager @Inject constructor(@ApplicationContext private val context: Context) {

    companion object {
        const val RATING_COUNTDOWN = "rating_countdown"
        const val HAS_RATING_BEEN_SHOWN = "has_rating_been_shown"
        const val DEFAULT_RATING_COUNT = 3
        const val OBJECT_REMOVER_COUNTER = "object_remover_counter"
        const val IS_IAP_SHOWN_ON_START_UP = "is_iap_shown_startup"
        const val FIRST_TIME_APP_OPEN = "first_time_app_open"
        const val APP_FIRST_TIME = "app_first_time"
        const val SHOW_COMPARE_HINTS = "show_compare_hints"
    }


    private val PREFS_NAME = "SharedPreferencePhotoStudio"
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)


    /**
     * Removes every key, so each getter returns its default afterwards; apply commits the change
     * asynchronously.
     */
    fun clearPrefs() {
        preferences.edit().clear().apply()
    }

    // Reads a preference of the given type; unsupported types throw
    private inline fun <reified T : Any> get(
        key: String,
        defaultValue: T? = null
    ): T? {
        return preferences.run {
            // Picks the branch from the reified type. When no default is passed, Int, Float and
            // Long fall back to -1, Boolean to false, and String to null.
            when (T::class) {
                String::class -> getString(key, defaultValue as? String) as T?
                Int::class -> getInt(key, (defaultValue as? Int) ?: -1) as T?
                Boolean::class -> getBoolean(key, (defaultValue as? Boolean) ?: false) as T?
                Float::class -> getFloat(key, (defaultValue as? Float) ?: -1f) as T?
                Long::class -> getLong(key, (defaultValue as? Long) ?: -1) as T?
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }
    }

    fun getShowCompareHints(): Boolean {
        // This works as a one-shot flag: the first call returns true through the default, then
        // writes false, so later calls return false.
        val isShown = get(SHOW_COMPARE_HINTS, true) ?: true
        set(preferences, SHOW_COMPARE_HINTS, false)
        return isShown
    }

    fun setRatingHasBeenShown() {
        set(preferences, HAS_RATING_BEEN_SHOWN, true)
    }

    fun hasRatingBeenShown(): Boolean {
        return get(HAS_RATING_BEEN_SHOWN, false) ?: false
    }

    fun shouldShowRating(): Boolean {
        val hasRated = get(HAS_RATING_BEEN_SHOWN, false)
        if (hasRated == true) return false
        // The countdown starts at 3 when absent. Successive calls store 2 and then 1 and return
        // false; the third call reaches 0, returns true and resets the stored value to 3. After
        // the rating has been shown, every call returns false without changing the counter.
        val countdown = (get(RATING_COUNTDOWN, DEFAULT_RATING_COUNT) ?: DEFAULT_RATING_COUNT) - 1
        return if (countdown <= 0) {
            set(preferences, RATING_COUNTDOWN, DEFAULT_RATING_COUNT)
            true
        } else {
            set(preferences, RATING_COUNTDOWN, countdown)
            false
        }
    }

    fun setGalnoRioCounter(counter: Int) {
        set(preferences, OBJECT_REMOVER_COUNTER, counter)
    }

    fun getGalnoRioCounter(): Int =
        get(OBJECT_REMOVER_COUNTER, 0) ?: 0

    fun setIAPStartUpCalendarDate(date: String) {
        set(preferences, IS_IAP_SHOWN_ON_START_UP, date)
    }

    /**
     * Returns null when no date has been stored.
     */
    fun getIAPStartUpCalendarDate(): String? =
        get<String>(IS_IAP_SHOWN_ON_START_UP)

    fun setFirstTimeAppOpen(isShown: Boolean) {
        set(preferences, FIRST_TIME_APP_OPEN, isShown)
    }

    fun isFirstTimeAppOpen(): Boolean {
        return get(FIRST_TIME_APP_OPEN, false) ?: false
    }

    fun setIsAppFirstTime(isFirstTime: Boolean) {
        set(preferences, APP_FIRST_TIME, isFirstTime)
    }

    /**
     * The default is true, so a missing key counts as the first run, while isFirstTimeAppOpen
     * defaults to false.
     */
    fun isAppFirstTime(): Boolean = get(APP_FIRST_TIME, true) ?: true
}
