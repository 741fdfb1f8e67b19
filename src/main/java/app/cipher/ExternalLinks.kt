package app.cipher

import ai.prinolix.cipher.VyroCipher
import com.mirator.galnorio.BuildConfig

/**
 * The app's outside links. The hidden ones are read from VyroCipher on each access, so a value
 * that cannot be decrypted fails where the link is opened, not when this object loads.
 */
object ExternalLinks {

    /** The store page of this app, shared with the exported image. */
    val shareLink: Lazy<String> = lazy { storePage() }

    /** Where the rating flow sends a user who rates highly: the store page. */
    val ratingLink: String get() = storePage()

    val feedbackEmail: String get() = VyroCipher.contactUs
    val instagramLink: String get() = VyroCipher.instagram
    val facebookLink: String get() = VyroCipher.facebook

    /** The tree holds one legal-page ciphertext (terms and conditions); privacy opens it too. */
    val privacyLink: String get() = VyroCipher.termsAndConditions
    val termsLink: String get() = VyroCipher.termsAndConditions
    val supportLink: String get() = VyroCipher.feedbackForm

    /** No ciphertext for a Twitter page is in the tree; empty, so the opener has nothing to open. */
    val twitterLink: String get() = ""

    /** The premium carousel's JSON asset (the premium-feature file). */
    val carouselAssetPath: String get() = VyroCipher.basePremiumFeaturePath

    /** Google Play's page for managing the user's subscriptions. */
    const val SubscriptionMoreInfo: String = "https://play.google.com/store/account/subscriptions"

    private fun storePage(): String =
        "https://play.google.com/store/apps/details?id=" + BuildConfig.APPLICATION_ID
}
