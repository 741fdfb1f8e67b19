/*
 * One class implements several callback and loader interfaces next to static billing helpers. The
 * static side formats a product's price with a currency symbol, reads a trial length, finds a
 * SkuProduct by SKU and chooses an ArgumentType for a class. The instance side opens files as
 * InputStreams and closes them again, builds a delegating loader for remote URLs, rethrows
 * reported errors and leaves menus alone. The companion fields are not assigned anywhere in this
 * class.
 */
package app.util3

import android.os.Parcelable
import billing.SkuDetailsWrapper
import errors.Callback
import items.ItemMapper
import lists.ListUtils
import loading.DelegatingLoader
import loading.FileDataOpener
import loading.Loader
import loading.LoaderFactory
import loading.MultiLoaderFactory
import loading.RemoteUrl
import menu.MenuData
import menu.PresenterCallback
import org.json.JSONException
import org.json.JSONObject
import products.SkuProduct
import trial.TrialParser
import v4.Mapper
import viewmodel.ArgumentType
import viewmodel.EnumArgumentType
import viewmodel.ParcelableArgumentType
import viewmodel.ParcelableArrayArgumentType
import viewmodel.SerializableArgumentType
import viewmodel.SerializableArrayArgumentType
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.util.Currency
import java.util.Locale

class PurchaseHelper() : PresenterCallback, Mapper, Callback, FileDataOpener, LoaderFactory {

	companion object {
		@JvmField
		var instance: PurchaseHelper? = null

		@JvmField
		var fallbackInstance: PurchaseHelper? = null

		/** Formats the price of [skuDetails] prefixed with its currency symbol. */
		@JvmStatic
		fun formattedPrice(skuDetails: SkuDetailsWrapper): String {
			val productId = skuDetails.productId
			val helper = SkuProduct.helper
			// The lifetime product is the only one priced by a one-time offer; every other product
			// is priced from its subscription offers.
			val isLifetime = productId == "product_lifetime_b"
			val details = skuDetails.skuDetails
			var price: Double? = null

			val currencyCode =
				if (isLifetime) {
					skuDetails.pricing?.currencyCode
				} else {
					details.subscriptionOffers
						?.let { ListUtils.firstOrNull(it) }
						?.pricingPhases?.phases
						?.let { ListUtils.firstOrNull(it) }
						?.currencyCode
				}

			// Currency.getInstance throws when the code is null or unknown; the symbol follows the
			// default locale, for example "$" for USD in a US locale.
			val symbol = Currency.getInstance(currencyCode).getSymbol(Locale.getDefault())

			val firstOffer = details.subscriptionOffers?.let { ListUtils.firstOrNull(it) }
			// the yearly price is read from the next offer when the first one carries an offer id
			val offerIndex = if (firstOffer?.offerId != null) 1 else 0

			val currentProductId = skuDetails.productId
			if (currentProductId == "product_lifetime_b") {
				val oneTimeOffer = skuDetails.pricing
				if (oneTimeOffer != null) {
					// Micros are divided by one million, so 4990000 becomes 4.99.
					price = oneTimeOffer.priceMicros.toDouble() / 1000000
				}
			} else {
				val isYearly = currentProductId == "yearly_subscription_b"
				val offers = details.subscriptionOffers
				// Only the yearly product reads the offer at offerIndex; other subscriptions
				// always read the first phase of the first offer.
				if (isYearly) {
					val phase = offers
						?.let { ListUtils.getOrNull(offerIndex, it) }
						?.pricingPhases?.phases
						?.let { ListUtils.getOrNull(0, it) }
					if (phase != null) {
						price = phase.priceMicros.toDouble() / 1000000
					}
				} else {
					val phase = offers
						?.let { ListUtils.firstOrNull(it) }
						?.pricingPhases?.phases
						?.let { ListUtils.firstOrNull(it) }
					if (phase != null) {
						price = phase.priceMicros.toDouble() / 1000000
					}
				}
			}
			// Gives "$ 4.99" for the example above, and "null" in place of the number when no
			// price was found.
			return "$symbol $price"
		}

		/** Returns the trial length parsed from the billing period of the first pricing phase. */
		@JvmStatic
		fun getTrialDays(
			productDetails: SkuDetailsWrapper?,
			trialParser: TrialParser
		): String? {
			// A null productDetails leaves billingPeriod null, which is passed to the parser as it
			// is.
			val billingPeriod = productDetails?.skuDetails?.subscriptionOffers
				?.let { ListUtils.first(it) }
				?.pricingPhases?.phases
				?.let { ListUtils.first(it) }
				?.billingPeriod

			return trialParser.parseTrialDays(billingPeriod)?.toString()
		}

		@JvmStatic
		fun productForSku(sku: String): SkuProduct {
			// Throws NullPointerException when the SKU is not a key of bySku.
			return SkuProduct.bySku[sku]!!
		}

		/** Picks the argument type matching [clazz], or null when it is neither parcelable, enum nor serializable. */
		@JvmStatic
		fun argumentTypeFor(clazz: Class<*>, isArray: Boolean): ArgumentType? {
			// The order of checks matters: a class that is both Parcelable and Serializable gets a
			// Parcelable type, and enum arrays skip the enum branch and reach
			// SerializableArrayArgumentType because enums are Serializable.
			return if (Parcelable::class.java.isAssignableFrom(clazz)) {
				if (isArray) ParcelableArrayArgumentType(clazz) else ParcelableArgumentType(clazz)
			} else if (Enum::class.java.isAssignableFrom(clazz) && !isArray) {
				EnumArgumentType(clazz)
			} else if (Serializable::class.java.isAssignableFrom(clazz)) {
				if (isArray) SerializableArrayArgumentType(clazz) else SerializableArgumentType(clazz)
			} else {
				null
			}
		}
	}

	/**
	 * Pairs with open and close: open hands out a FileInputStream and close casts it back to
	 * InputStream.
	 */
	override fun dataClass(): Class<*> {
		return InputStream::class.java
	}

	override fun apply(input: Any?): Any? {
		val list = input as List<*>?
		var mapped: ArrayList<Any?>? = null
		// Only two cases return: null input gives null, and an empty list gives an empty
		// ArrayList.
		if (list != null) {
			mapped = ArrayList(list.size)
			val iterator = list.iterator()
			if (iterator.hasNext()) {
				// mapping an element does not return normally
				ItemMapper.map(iterator.next())
				throw NullPointerException()
			}
		}
		return mapped
	}

	@Throws(IOException::class)
	override fun close(data: Any?) {
		(data as InputStream).close()
	}

	override fun onMenuClosed(menu: MenuData?, closingAll: Boolean) {
	}

	@Throws(FileNotFoundException::class)
	override fun open(file: File): Any {
		return FileInputStream(file)
	}

	override fun handle(e: Throwable) {
		// Every reported throwable is wrapped and rethrown to the caller.
		throw RuntimeException("Request threw uncaught throwable", e)
	}

	override fun onSubMenuOpened(menu: MenuData?): Boolean {
		return false
	}

	override fun build(factory: MultiLoaderFactory): Loader {
		// Asks the factory for a RemoteUrl-to-InputStream loader and wraps it in a
		// DelegatingLoader.
		return DelegatingLoader(factory.build(RemoteUrl::class.java, InputStream::class.java), 1)
	}

	constructor(source: Any?) : this()

	@Throws(JSONException::class)
	constructor(json: JSONObject) : this() {
		// Fails with JSONException when either key is missing or is not an int; the values are not
		// kept.
		json.getInt("maximumQuantity")
		json.getInt("remainingQuantity")
	}
}
