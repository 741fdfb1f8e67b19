/*
 * Each call gives a new repository over a Jetpack preferences DataStore, with the store's file
 * under the app's files directory.
 */
package app.storage

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.store.DataStoreRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Builds the preferences store named name (file datastore/<name>.preferences_pb), running on the IO
 * dispatcher.
 */
object PreferencesFactory {
    /**
     * Each call makes its own store and scope, and SupervisorJob keeps one failed job from
     * cancelling the rest. DataStore allows one active store per file, so create each name once
     * per process.
     */
    fun create(context: Context, name: String): DataStoreRepository =
        DataStoreRepository(
            PreferenceDataStoreFactory.create(
                scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                produceFile = { File(context.applicationContext.filesDir, "datastore/$name.preferences_pb") }
            )
        )
}
