/*
 * Wraps a DataStore of AppEditorHintPreferences, exposing its stored flow and forwarding update
 * transforms to it.
 */
package ai.prinolix.editor.framework.hints

import androidx.datastore.core.DataStore
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class HintDataStoreManager @Inject constructor(
    private val dataStore: DataStore<AppEditorHintPreferences>
) {

    val data: Flow<AppEditorHintPreferences> = dataStore.data

    /**
     * The transform maps the current preferences to new ones, and DataStore applies such updates
     * one at a time.
     */
    suspend fun updateData(transform: suspend (AppEditorHintPreferences) -> AppEditorHintPreferences) {
        dataStore.updateData(transform)
    }
   
}
