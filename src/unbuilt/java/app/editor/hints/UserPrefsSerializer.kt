/*
 * Reads AppEditorHintPreferences from a file stream as UTF-8 JSON, using the plain default Json
 * rather than JsonConfig's format.
 */
package app.editor.hints

import app.stream.CorruptionException
import app.stream.Serializer
import java.io.FileInputStream
import kotlin.text.Charsets
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object UserPrefsSerializer : Serializer<AppEditorHintPreferences> {
    val DEFAULT = AppEditorHintPreferences()

    override fun readFrom(input: FileInputStream): AppEditorHintPreferences {
        try {
            return Json.decodeFromString(
                AppEditorHintPreferences.serializer(), input.readBytes().toString(Charsets.UTF_8)
            )
        } catch (e: SerializationException) {
            // Only decoding failures become CorruptionException; other exceptions, such as I/O
            // errors from readBytes, propagate unchanged.
            throw CorruptionException("Unable to read UserPrefs", e)
        }
    }
}
