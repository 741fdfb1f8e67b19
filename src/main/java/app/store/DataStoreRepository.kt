/*
 * Persists and reads string values in a Preferences DataStore under keys built from the given
 * name, behind the imported key-value store interface.
 */
package app.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.result.Success
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import app.prefs.PreferenceStore as KeyValueStore

class DataStoreRepository(private val store: DataStore<Preferences>) : KeyValueStore {

    /**
     * Returns true once the edit completes; any thrown exception yields false.
     */
    override suspend fun saveValue(name: String, value: String) = runCatching {
        store.edit { preferences ->
            preferences[stringPreferencesKey(name)] = value
        }
    }.isSuccess


    /**
     * Reads one snapshot: a stored value comes back as Success, a missing key as null.
     */
    override suspend fun readValue(key: String) = store.data.map { preferences ->
        preferences[stringPreferencesKey(key)]?.let(::Success)
    }.first()

}
