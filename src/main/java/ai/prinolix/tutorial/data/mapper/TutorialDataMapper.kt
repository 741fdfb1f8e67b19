/*
 * Converts a TutorialElement decoded from tutorial JSON into a TutorialUiModel for display. Its id
 * selects a string resource for the description, and its icon name selects a drawable resource.
 * Its asset name is appended to a remote base path to form the media URL. Both lookups are exact
 * string matches against fixed tables and fall back to 0, which the binding adapters then receive
 * as the resource id.
 */
package ai.prinolix.tutorial.data.mapper

import ai.prinolix.cipher.VyroCipher
import ai.prinolix.tutorial.R
import ai.prinolix.tutorial.data.TutorialElement
import ai.prinolix.tutorial.model.TutorialUiModel
import androidx.annotation.DrawableRes
import javax.inject.Inject

class TutorialDataMapper @Inject constructor() :
    Mapper<TutorialElement, TutorialUiModel> {

    /**
     * Matching is exact and case-sensitive, so an id such as "Sky_fix" or "sky_blur" matches no
     * branch and returns 0. setStringResource treats 0 as "set no text".
     */
    private fun resourceIdFromTutorialId(tutorialId: String): Int {
        return when(tutorialId) {
            "backdrop_fix" -> R.string.tutorial_backdrop_fix
            "backdrop_asset" -> R.string.tutorial_backdrop_asset
            "backdrop_blur" -> R.string.tutorial_backdrop_blur
            "backdrop_shadow" -> R.string.tutorial_backdrop_shadow
            "backdrop_stroke" -> R.string.tutorial_backdrop_stroke
            "backdrop_opacity" -> R.string.tutorial_backdrop_opacity
            "clothes_fix" -> R.string.tutorial_clothes_fix
            "clothes_saturation" -> R.string.tutorial_clothes_saturation
            "clothes_detail" -> R.string.tutorial_clothes_detail
            "clothes_whites" -> R.string.tutorial_clothes_whites
            "clothes_textures" -> R.string.tutorial_clothes_textures
            "clothes_opacity" -> R.string.tutorial_clothes_opacity
            "sky_fix" -> R.string.tutorial_sky_fix
            "sky_shift" -> R.string.tutorial_sky_shift
            "sky_tone" -> R.string.tutorial_sky_tone
            "sky_horizon" -> R.string.tutorial_sky_horizon
            "sky_detail" -> R.string.tutorial_sky_detail
            "sky_opacity" -> R.string.tutorial_sky_opacity
            "sky_asset" -> R.string.tutorial_sky_asset

            else -> 0
        }
    }

    @DrawableRes
    private fun mappedIconId(resourceName: String?): Int {
        // A null icon name matches no branch and reaches else, so a missing icon and an unknown
        // name both give 0.
        return when(resourceName)  {
            "ic_backdrop" -> R.drawable.ic_backdrop
            "ic_blur" -> R.drawable.ic_blur
            "ic_shadow" -> R.drawable.ic_shadow
            "ic_stroke" -> R.drawable.ic_stroke
            "ic_opacity_backdrop" -> R.drawable.ic_opacity_backdrop
            "ic_saturation" -> R.drawable.ic_saturation
            "ic_detail_clothes" -> R.drawable.ic_detail_clothes
            "ic_whites" -> R.drawable.ic_whites
            "ic_textures" -> R.drawable.ic_textures
            "ic_opacity_clothes" -> R.drawable.ic_opacity_clothes
            "ic_fix" -> R.drawable.ic_fix
            "ic_shift" -> R.drawable.ic_shift
            "ic_tone" -> R.drawable.ic_tone
            "ic_horizon" -> R.drawable.ic_horizon
            "ic_detail_sky" -> R.drawable.ic_detail_sky
            "ic_opacity_sky" -> R.drawable.ic_opacity_sky
            "ic_sky" -> R.drawable.ic_sky

            else -> 0
        }
    }

    /**
     * The element id is used twice: as the model's id and as the key for its description. mediaUrl
     * is a plain concatenation with no separator added, so for an asset "sky_fix.mp4" the URL is
     * tutorialBaseRemotePath followed directly by "sky_fix.mp4".
     */
    override fun mapForConsumer(producer: TutorialElement): TutorialUiModel =
        TutorialUiModel(
            id = producer.id,
            title = producer.title,
            description = resourceIdFromTutorialId(producer.id),
            icon = mappedIconId(producer.icon),
            mediaUrl = VyroCipher.tutorialBaseRemotePath + producer.asset
        )

    override fun mapForProducer(consumer: TutorialUiModel): TutorialElement {
        TODO("Not yet implemented")
    }
}
