/*
 * Loads a premium-feature JSON asset from the path in VyroCipher.basePremiumFeaturePath and
 * decodes it into a PremiumJsonElement with the injected Json.
 */
package ai.prinolix.photoeditor.data.repository

import ai.prinolix.cipher.VyroCipher
import ai.prinolix.photoeditor.core.utils.exts.getJsonDataFromAsset
import ai.prinolix.photoeditor.data.PremiumJsonElement
import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class PremiumImagesRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val json: Json
) {

    fun getData() : PremiumJsonElement{
        // requireNotNull throws IllegalArgumentException if getJsonDataFromAsset returns null, so
        // decoding never runs without text.
        val jsonData = requireNotNull(getJsonDataFromAsset(VyroCipher.basePremiumFeaturePath, context))

        return json.decodeFromString(jsonData)
    }


}
