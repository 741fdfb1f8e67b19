package prefs

import android.content.SharedPreferences
import app.compat.CompatHelper

/**
 * Stores one flag or value under key in the given store (asynchronously, through apply).
 */
fun savePreference(key: String, value: Any?, dataStore: SharedPreferences) {
    CompatHelper.putPreference(key, value, dataStore)
}
