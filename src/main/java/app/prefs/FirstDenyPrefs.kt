/*
 * Keeps a one-shot "first deny" flag in the private SharedPreferences file
 * "SharedPreferencePhotoStudio". isFirstDeny reads the stored boolean, which is true when unset,
 * and passes false for the same key to putPreference. It then returns what it read, so the first
 * call on a fresh store returns true and later calls return false once false is stored.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KClass
import app.compat.CompatHelper.putPreference

class FirstDenyPrefs(val context: Context) {
    val preferences : SharedPreferences
        = context.getSharedPreferences("SharedPreferencePhotoStudio", Context.MODE_PRIVATE)

    fun isFirstDeny() : Boolean {
        val defaultValue : Boolean = true
        // Read the stored flag according to the preference's value type
        val type : KClass<*> = Boolean::class
        // type is fixed to Boolean::class, so only the Boolean branch runs, and getBoolean gets
        // true as its default.
        val stored : Boolean? = when (type) {
            String::class -> preferences.getString("is_first_deny", defaultValue as? String) as Boolean?
            Int::class -> preferences.getInt("is_first_deny", (defaultValue as? Int) ?: -1) as Boolean?
            Boolean::class -> preferences.getBoolean("is_first_deny", (defaultValue as? Boolean) ?: false)
            Float::class -> preferences.getFloat("is_first_deny", (defaultValue as? Float) ?: -1f) as Boolean?
            Long::class -> preferences.getLong("is_first_deny", (defaultValue as? Long) ?: -1L) as Boolean?
            else -> throw UnsupportedOperationException("Not yet implemented")
        }
        val re : Boolean = stored ?: defaultValue
        // The write comes after the read, so the value returned reflects the flag as it stood
        // before this call.
        putPreference("is_first_deny", false, preferences)
        return re
    }

}
