/*
 * Reads a JSON asset that lists carousel entries, decodes it with the app's JSON configuration and
 * posts the resulting UI items to the view model's carousel LiveData. load drives the flow:
 * readAsset returns the asset text or null, and each decoded CarouselItem is turned into a
 * CarouselUIItem by the private extension. That extension resolves resource ids from string keys
 * and renders the before and after drawables into bitmaps.
 */
package app.premium

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import app.premium.data.CarouselItem
import app.premium.data.PremiumJsonElement
import app.premium.data.PremiumJsonElementSerializer
import app.cipher.ExternalLinks
import app.ui.carousel.CarouselUIItem
import app.editor.hints.JsonConfig
import java.io.IOException
import com.mirator.galnorio.R

internal class PremiumCarouselLoader(private val viewModel: PremiumViewModel) {

    suspend fun load() {
        val holder = viewModel.premiumImagesRepository
        val filePath = ExternalLinks.carouselAssetPath
        // When the asset is missing or unreadable, readAsset returns null and load stops here with
        // an IllegalArgumentException, so nothing is posted.
        val jsonString = readAsset(viewModel.app.applicationContext, filePath)
            ?: throw IllegalArgumentException("Required value was null.")
        val json = JsonConfig.provideApplicationScope().decodeFromString<PremiumJsonElement>(
            PremiumJsonElementSerializer,
            jsonString,
        )
        // postValue lets this run off the main thread; the view model launches load on
        // Dispatchers.IO.
        viewModel.mutableCarousel.postValue(
            json.carouselItems.map { carousel -> carousel.toCarouselUIItem(viewModel.app.applicationContext) }
        )
    }

    @Suppress("SwallowedException")
    private fun readAsset(context: Context, fileName: String): String? {
        return try {
            // use closes the reader, and with it the asset stream, even when readText throws.
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    // Maps the resource keys of the JSON entry to the bundled resources.
    private fun CarouselItem.toCarouselUIItem(context: Context): CarouselUIItem {
        // Each key is matched against one literal, and any other value gives resource id 0.
        val titleRes = if (title == "carousel_title_4") R.string.carousel_title_2 else 0
        val tagRes = if (tag == "ai") R.string.ai else 0
        // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and some colour names, and
        // throws IllegalArgumentException for anything else, which propagates out of load.
        val parsedColor = Color.parseColor(tagColor)
        val descriptionRes = if (description == "carousel_desc_4") R.string.carousel_desc_2 else 0
        val beforeDrawable = ContextCompat.getDrawable(
            context,
            if (beforeImage == "carousel_before_4") R.drawable.carousel_before_2 else 0,
        )!!
        // toBitmap renders the drawable at its intrinsic size.
        val beforeBitmap = beforeDrawable.toBitmap()
        val afterDrawable = ContextCompat.getDrawable(
            context,
            if (afterImage == "carousel_after_4") R.drawable.carousel_after_2 else 0,
        )!!
        val afterBitmap = afterDrawable.toBitmap()
        return CarouselUIItem(titleRes, tagRes, parsedColor, descriptionRes, beforeBitmap, afterBitmap)
    }
}
