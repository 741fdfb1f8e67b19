package app.prefs

/**
 * A store of string values by key; DataStoreRepository is the app's.
 */
interface PreferenceStore {
    /**
     * Stores value under name; false when the write failed.
     */
    suspend fun saveValue(name: String, value: String): Boolean

    /**
     * The value stored under key, as an app.result.Success holding the stored text; anything else
     * (null) when nothing is stored there.
     */
    suspend fun readValue(key: String): Any?
}
