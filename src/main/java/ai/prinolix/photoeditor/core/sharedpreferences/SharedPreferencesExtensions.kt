/*
 * Wraps SharedPreferences in index-style access. The reified get picks the typed getter from the
 * requested type, and set picks the typed putter from the runtime type of the value. Every write
 * goes through the edit helper, which applies one editor per call.
 */
package ai.prinolix.photoeditor.core.sharedpreferences

import android.content.SharedPreferences

inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
    val editor = this.edit()
    operation.invoke(editor)
    editor.apply()
}

/**
 * With no default, a missing Int, Float or Long key reads as -1 and a missing Boolean as false, so
 * only String can come back null. Any other requested type throws.
 */
inline operator fun <reified T : Any> SharedPreferences.get(
    key: String,
    defaultValue: T? = null
): T? {
    return when (T::class) {
        String::class -> getString(key, defaultValue as? String) as T?
        Int::class -> getInt(key, defaultValue as? Int ?: -1) as T?
        Boolean::class -> getBoolean(key, defaultValue as? Boolean ?: false) as T?
        Float::class -> getFloat(key, defaultValue as? Float ?: -1f) as T?
        Long::class -> getLong(key, defaultValue as? Long ?: -1L) as T?
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}

operator fun SharedPreferences.set(key: String, value: Any?) {
    when (value) {
        is String? -> edit { it.putString(key, value) }
        is Int -> edit { it.putInt(key, value) }
        is Boolean -> edit { it.putBoolean(key, value) }
        is Float -> edit { it.putFloat(key, value) }
        is Long -> edit { it.putLong(key, value) }
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}

/**
 * The same write, with the preferences passed first (the form PreferenceManager calls).
 */
@JvmName("setPreference")
fun set(preferences: SharedPreferences, key: String, value: Any?) {
    preferences[key] = value
}
