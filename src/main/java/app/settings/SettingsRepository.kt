package app.settings

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * The stored setting read from the preferences data store under [SettingsKeys.KEY].
 */
class SettingsRepository {
    companion object
}

object SettingsKeys {
    val KEY: Preferences.Key<String> = stringPreferencesKey("settings")
}

/**
 * The stored setting's text, null when nothing is stored.
 */
class StoredSetting(val value: String?)
