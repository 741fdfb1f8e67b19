/*
 * Keeps a DataStoreRepository, typed as a PreferenceSource, inside an implementation of the auth
 * Callback.
 */
package app.session

import app.auth.Callback
import app.prefs.PreferenceSource
import app.store.DataStoreRepository

class PreferencesTokenStore(preferences: DataStoreRepository) : Callback {
    private val preferences: PreferenceSource = preferences
}
