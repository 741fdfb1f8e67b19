/*
 * Keeps rating-prompt state in the private "SharedPreferencePhotoStudio" preferences: a shown
 * flag, a countdown that isRatingDue lowers on each call, and a per-session flag. Writes go
 * through putPreference and reads through the typed readValue extension.
 */
package app.rating

import android.content.Context
import android.content.SharedPreferences
import app.compat.CompatHelper as BitmapUtils

class RatingPreferences(val context: Context) {

    val preferences: SharedPreferences = context.getSharedPreferences("SharedPreferencePhotoStudio", Context.MODE_PRIVATE)

    /**
     * The store the app's flags (such as the onboarding's) are written to.
     */
    val dataStore: SharedPreferences get() = preferences

    fun setRatingShown() {
        BitmapUtils.putPreference("has_rating_been_shown", true, preferences)
    }

    /**
     * With the shown flag set this is false; otherwise a stored 3 becomes 2 (false), then 1
     * (false), then stays 1 and returns true on every later call until setRatingShown runs.
     */
    fun isRatingDue(): Boolean =

        if (preferences.readValue("has_rating_been_shown", false) == true) {
            false
        } else {
            val countdown =

                preferences.readValue("rating_countdown", 1) ?: 1

            if (countdown - 1 <= 0) {
                BitmapUtils.putPreference("rating_countdown", 1, preferences)
                true
            } else {
                BitmapUtils.putPreference("rating_countdown", countdown - 1, preferences)
                false
            }
        }

    /**
     * A missing key reads as false.
     */
    fun isRatingSessionOnce(): Boolean =

        preferences.readValue<Boolean>("should_show_rating_in_session_once", null) ?: false

    // Reads a value of the requested type; a missing default of that type falls back to false or -1
    private inline fun <reified T> SharedPreferences.readValue(key: String, defaultValue: T?): T? =
        when (T::class) {
            // Each getter throws ClassCastException if the key holds another type.
            String::class -> getString(key, defaultValue as? String) as T?
            Int::class -> getInt(key, (defaultValue as? Int) ?: -1) as T?
            Boolean::class -> getBoolean(key, (defaultValue as? Boolean) ?: false) as T?
            Float::class -> getFloat(key, (defaultValue as? Float) ?: -1.0f) as T?
            Long::class -> getLong(key, (defaultValue as? Long) ?: -1L) as T?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
}
