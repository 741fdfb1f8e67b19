/*
 * Loads the tutorial list for a TutorialSource from a JSON file bundled in the app's assets and
 * decodes it with the injected Json. getData picks the asset path, reads the file through
 * getJsonDataFromAsset, then decodes it. A source with no path, an unreadable file, or a null
 * elements field each yield an empty list.
 */
package ai.prinolix.tutorial.data.repository

import ai.prinolix.cipher.VyroCipher
import ai.prinolix.tutorial.data.TutorialDataModel
import ai.prinolix.tutorial.data.TutorialElement
import ai.prinolix.tutorial.ui.TutorialSource
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.IOException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import javax.inject.Inject

class TutorialDataRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val json: Json
) {

    private fun getJsonDataFromAsset(
        context: Context, fileName: String
    ): String? {

        val jsonString: String?

        try {

            // use closes the reader even if readText fails. An IOException from either opening or
            // reading is caught below.
            jsonString = context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {

            ioException.printStackTrace()
            return null
        }
        return jsonString
    }

    suspend fun getData(params: TutorialSource?): List<TutorialElement> {

        // Only Sky has an asset path. Backdrop, Clothes, GalnoRio and a null source all map to
        // null, so getData returns an empty list for them.
        val path = when(params)  {

            TutorialSource.Sky -> {
                VyroCipher.skyTutorialPath
            }

            else -> {
                null
            }
        }

        // The first elvis returns before any file access when there is no path. The second returns
        // when reading the asset failed.
        val content = getJsonDataFromAsset(context, path ?: return emptyList())
            ?: return emptyList()

        // decodeFromString throws on malformed JSON or a type mismatch. That exception is not
        // caught here and propagates to the caller of getData.
        val dataModel = json.decodeFromString<TutorialDataModel>(content)

        return dataModel.elements ?: emptyList()
    }

}
