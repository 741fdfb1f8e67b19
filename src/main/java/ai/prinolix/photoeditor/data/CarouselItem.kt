/*
 * Turns a serialized carousel entry, whose fields hold string identifiers, into a display model:
 * toUIModel sends each field through its own lookup to a bundled resource id, parses the tag
 * colour, and loads the before and after drawables as bitmaps through the given Context.
 */
package ai.prinolix.photoeditor.data

import ai.prinolix.photoeditor.R
import ai.prinolix.photoeditor.ui.adapters.CarouselUIItem
import android.content.Context
import android.graphics.Color
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import kotlinx.serialization.Serializable

/**
 * Apart from tagColor, the fields hold lookup identifiers rather than display text, so they only
 * become usable through toUIModel.
 */
@Serializable
data class CarouselItem(
    val title: String,
    val tag: String,
    val tagColor: String,
    val description: String,
    val beforeImage: String,
    val afterImage: String
) {
    // Map identifiers from the JSON to bundled resources; unknown identifiers give 0.
    private fun getTitleResource(identifier: String): Int {
        return when (identifier) {
            "carousel_title_4" -> R.string.carousel_title_2
            else -> 0
        }
    }

    private fun getTagResource(identifier: String): Int {
        return when (identifier) {
            "ai" -> R.string.ai
            else -> 0
        }
    }

    private fun getDescResource(identifier: String): Int {
        return when (identifier) {
            "carousel_desc_4" -> R.string.carousel_desc_2
            else -> 0
        }
    }

    private fun getBeforeResource(identifier: String): Int {
        return when (identifier) {
            "carousel_before_4" -> R.drawable.carousel_before_2
            else -> 0
        }
    }

    private fun getAfterResource(identifier: String): Int {
        return when (identifier) {
            "carousel_after_4" -> R.drawable.carousel_after_2
            else -> 0
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, and a
     * null drawable makes the !! throw NullPointerException, so either failure aborts the whole
     * conversion.
     */
    fun toUIModel(context: Context): CarouselUIItem {
        return CarouselUIItem(
            getTitleResource(title),
            getTagResource(tag),
            Color.parseColor(tagColor),
            getDescResource(description),
            AppCompatResources.getDrawable(
                context,
                getBeforeResource(beforeImage)
            )!!.toBitmap(),
            AppCompatResources.getDrawable(
                context,
                getAfterResource(afterImage)
            )!!.toBitmap()
        )
    }
}
