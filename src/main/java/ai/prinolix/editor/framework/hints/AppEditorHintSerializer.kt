/*
 * Converts hint preferences to and from UTF-8 JSON for a DataStore, which calls readFrom when it
 * loads the file and writeTo when it saves an update.
 */
package ai.prinolix.editor.framework.hints

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object AppEditorHintSerializer : Serializer<AppEditorHintPreferences> {
    /**
     * DataStore returns this value when the file does not exist yet.
     */
    override val defaultValue: AppEditorHintPreferences = AppEditorHintPreferences()

    override suspend fun readFrom(input: InputStream): AppEditorHintPreferences =
        try {
            Json.decodeFromString(AppEditorHintPreferences.serializer(), input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            // DataStore treats CorruptionException as a corrupt file, while other exceptions pass
            // through unchanged.
            throw CorruptionException("Unable to read UserPrefs", e)
        }

    override suspend fun writeTo(t: AppEditorHintPreferences, output: OutputStream) {
        val prefs = Json.encodeToString(AppEditorHintPreferences.serializer(), t)
        output.write(prefs.encodeToByteArray())
    }
}
