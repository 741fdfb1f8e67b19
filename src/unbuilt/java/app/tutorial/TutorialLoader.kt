/*
 * Builds the tutorial item list on the IO dispatcher and posts it directly to the view model's
 * LiveData. Only the CUSTOM type reads JSON, from an asset whose path comes from ExternalLinks;
 * any other type, a null type or a failed read gives an empty list. Each decoded producer becomes
 * an Item of its id, its title, a string resource chosen by id, a drawable chosen by icon name,
 * and the video base URL joined with its video path. The Context and Json it needs come from
 * casting members of the view model's repository.
 */
package app.tutorial

import android.content.Context
import app.cipher.ExternalLinks
import com.mirator.galnorio.R
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import model.Item
import schema.TutorialData

class TutorialLoader(
    private val viewModel: TutorialViewModel,
    private val tutorialType: TutorialType?
) {

    /**
     * Must be called from a coroutine; reading and decoding run on Dispatchers.IO, and posting
     * happens after withContext returns.
     */
    suspend fun load() {
        val dataList = withContext(Dispatchers.IO) {
            val json = when (tutorialType) {
                // The cast throws ClassCastException if that member is not a Context.
                TutorialType.CUSTOM -> (viewModel.tutorialDataRepository.c as Context).let { app ->
                    ExternalLinks.tutorialDataPath.value.let { path ->
                        try {
                            app.assets.open(path)
                                .bufferedReader().use { it.readText() }
                        } catch (e: IOException) {
                            // An unreadable asset is logged and handled like missing data, so the
                            // list comes out empty.
                            e.printStackTrace()
                            null
                        }
                    }
                }
                else -> null
            }

            // Decoding errors from malformed JSON are not caught here and propagate out of load.
            val producers = json?.let {
                (viewModel.tutorialDataRepository.d as Json).decodeFromString(TutorialData.serializer(), it).producers
            } ?: emptyList()
            producers.map {
                // Unknown ids and icon names map to 0 instead of a resource. The URL is plain
                // string concatenation, so any separator must come from one of the two parts.
                Item(
                    it.id,
                    it.title,
                    when (it.id) {
                        "backdrop_asset" -> R.string.tutorial_backdrop_asset
                        "backdrop_opacity" -> R.string.tutorial_backdrop_opacity
                        "backdrop_stroke" -> R.string.tutorial_backdrop_stroke
                        "backdrop_shadow" -> R.string.tutorial_backdrop_shadow
                        "backdrop_blur" -> R.string.tutorial_backdrop_blur
                        "backdrop_fix" -> R.string.tutorial_backdrop_fix
                        "clothes_saturation" -> R.string.tutorial_clothes_saturation
                        "clothes_textures" -> R.string.tutorial_clothes_textures
                        "clothes_opacity" -> R.string.tutorial_clothes_opacity
                        "clothes_detail" -> R.string.tutorial_clothes_detail
                        "clothes_whites" -> R.string.tutorial_clothes_whites
                        "clothes_fix" -> R.string.tutorial_clothes_fix
                        "sky_tone" -> R.string.tutorial_sky_tone
                        "sky_opacity" -> R.string.tutorial_sky_opacity
                        "sky_shift" -> R.string.tutorial_sky_shift
                        "sky_horizon" -> R.string.tutorial_sky_horizon
                        "sky_detail" -> R.string.tutorial_sky_detail
                        "sky_asset" -> R.string.tutorial_sky_asset
                        "sky_fix" -> R.string.tutorial_sky_fix
                        else -> 0
                    },
                    when (it.icon) {
                        "ic_backdrop" -> R.drawable.ic_backdrop
                        "ic_opacity_backdrop" -> R.drawable.ic_opacity_backdrop
                        "ic_stroke" -> R.drawable.ic_stroke
                        "ic_shadow" -> R.drawable.ic_shadow
                        "ic_blur" -> R.drawable.ic_blur
                        "ic_fix" -> R.drawable.ic_fix
                        "ic_saturation" -> R.drawable.ic_saturation
                        "ic_textures" -> R.drawable.ic_textures
                        "ic_opacity_clothes" -> R.drawable.ic_opacity_clothes
                        "ic_detail_clothes" -> R.drawable.ic_detail_clothes
                        "ic_whites" -> R.drawable.ic_whites
                        "ic_sky" -> R.drawable.ic_sky
                        "ic_tone" -> R.drawable.ic_tone
                        "ic_opacity_sky" -> R.drawable.ic_opacity_sky
                        "ic_shift" -> R.drawable.ic_shift
                        "ic_horizon" -> R.drawable.ic_horizon
                        "ic_detail_sky" -> R.drawable.ic_detail_sky
                        else -> 0
                    },
                    ExternalLinks.tutorialVideoBaseUrl.value + it.videoPath
                )
            }
        }

        // postValue accepts calls from any thread, and this list replaces whatever
        // setTutorialObject posted earlier.
        viewModel.tutorialData.postValue(dataList)
    }
}
