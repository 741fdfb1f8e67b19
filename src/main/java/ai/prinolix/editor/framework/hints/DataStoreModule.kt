/*
 * Provides one app-wide DataStore of hint preferences, kept in the app's datastore directory under
 * DATA_STORE_FILE_NAME and encoded by AppEditorHintSerializer.
 */
package ai.prinolix.editor.framework.hints

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.dataStoreFile
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object DataStoreModule {
    /**
     * The singleton scope matters because DataStore allows only one active instance per file.
     */
    @Singleton
    @Provides
    fun provideProtoDataStore(
        @ApplicationContext appContext: Context,
    ): DataStore<AppEditorHintPreferences> =
        DataStoreFactory.create(
            serializer = AppEditorHintSerializer,
        ) {
            appContext.dataStoreFile(DATA_STORE_FILE_NAME)
        }
}
