/*
 * Supplies the purchase screen with carousel entries and display texts. When the view model is
 * created, a background coroutine reads the carousel asset and decodes it as JSON with the
 * environment's serializer. It then turns each entry into a CarouselItem through
 * createNewCarouselItem and posts the list to mutableCarouselItems. continueButtonText and
 * buildExplanation return ResourceText values built from string resources, the latter filled with
 * a product's formatted price.
 */
package ai.prinolix.photoeditor.ui.detail

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import assets.AssetPaths
import billing.BillingRepository
import carousel.CarouselItem
import carouselconfig.CarouselConfig
import carouselconfig.CarouselConfigItem
import com.mirator.galnorio.R
import config.AppConfig
import environment.AppEnvironment
import events.Event
import imaging.toBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import products.Product
import purchaseui.BannerState
import purchaseui.PriceFormatter
import purchaseui.ResourceText
import resources.DrawableResources
import strings.StringProvider
import util.Lists
import java.io.IOException

class PurchaseViewModel(
    app: Application,
    private val productRepository: BillingRepository,
    private val stringProvider: StringProvider,
    environment: AppEnvironment,
    config: AppConfig
) : AndroidViewModel(app) {

    val purchaseEvents = MutableLiveData<Any>()

    private val application = app
    private val mutablePurchaseEvent = MutableLiveData<Event<Product>>()
    private val purchaseEvent = mutablePurchaseEvent
    private val mutableCarouselItems = MutableLiveData<List<CarouselItem>>()
    private val carouselItems = mutableCarouselItems
    private val mutableBannerState = MutableLiveData<BannerState>()
    private val bannerState = mutableBannerState
    private val isLoading = MutableLiveData(false)
    private val appConfig = config
    private val environment = environment

    init {
        // Loads the carousel entries from the bundled asset file
        viewModelScope.launch(Dispatchers.IO) {
            val fileName = AssetPaths.carouselConfig
            val context = this@PurchaseViewModel.environment.context
            // A failed read is printed and yields null, so requireNotNull below then throws
            // IllegalArgumentException inside the coroutine and no list is posted.
            val content = try {
                context.assets.open(fileName).bufferedReader().use { it.readText() }
            } catch (e: IOException) {
                e.printStackTrace()
                null
            }
            requireNotNull(content)
            val carouselConfig =
                this@PurchaseViewModel.environment.json.decodeFromString<CarouselConfig>(content)
            // postValue is needed because this runs on an IO thread, and the posted list keeps the
            // order of carouselConfig.items.
            mutableCarouselItems.postValue(
                carouselConfig.items.map { item -> createNewCarouselItem(item) }
            )
        }
    }

    fun continueButtonText(): ResourceText {
        return ResourceText(R.string.continue_btn, emptyList())
    }

    /**
     * The result is null when PriceFormatter gives no title for the product. The title only
     * decides that, and the text's single format argument is the formatted price.
     */
    fun buildExplanation(product: Product): ResourceText? {
        val title = PriceFormatter.title(product, stringProvider)
        val price = PriceFormatter.price(product)
        return if (title != null) {
            ResourceText(
                R.string.explanation_text,
                Lists.of(price)
            )
        } else null
    }

    private fun createNewCarouselItem(
        item: CarouselConfigItem
    ): CarouselItem {
        val context = application.applicationContext
        // Only "carousel_title_4" maps to R.string.carousel_title_2, and any other title gives 0.
        // The tag, description and both images below follow the same pattern, with one accepted
        // key each.
        val title = if (item.title == "carousel_title_4") R.string.carousel_title_2 else 0
        val tag = if (item.tag == "ai") R.string.ai else 0
        // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException on anything else, which ends the loading coroutine.
        val tagColor = Color.parseColor(item.tagColor)
        val description = if (item.description == "carousel_desc_4") R.string.carousel_desc_2 else 0
        // getDrawable must return a drawable here, because a null result makes !! throw
        // NullPointerException before toBitmap runs.
        val beforeBitmap = DrawableResources.getDrawable(
            context,
            if (item.before == "carousel_before_4") R.drawable.carousel_before_2 else 0
        )!!.toBitmap()
        val afterBitmap = DrawableResources.getDrawable(
            context,
            if (item.after == "carousel_after_4") R.drawable.carousel_after_2 else 0
        )!!.toBitmap()
        return CarouselItem(
            title,
            tag,
            tagColor,
            description,
            beforeBitmap,
            afterBitmap
        )
    }

}
