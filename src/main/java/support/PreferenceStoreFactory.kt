/*
 * Wraps the DataStore preferences factory so that callers can give the file through an untyped
 * producer, which is cast to File inside the factory's own producer.
 */
package support

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Builds a preferences DataStore whose file comes from produceFile.
 */
object PreferenceStoreFactory {
    /**
     * A producer result that is null or not a File makes the cast throw when the store invokes the
     * producer.
     */
    fun create(
        corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?,
        migrations: List<DataMigration<Preferences>>,
        scope: CoroutineScope,
        produceFile: () -> Any?,
    ): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(corruptionHandler, migrations, scope) { produceFile() as File }
}
