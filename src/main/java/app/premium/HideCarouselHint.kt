/*
 * Turns the carousel hint off both persistently, through the show_carousel_hint preference, and on
 * the pager's current CarouselAdapter.
 */
package app.premium

import ai.prinolix.photoeditor.ui.detail.PurchaseFragment
import app.ui.carousel.CarouselAdapter

class HideCarouselHint(private var fragment: PurchaseFragment) {
    operator fun invoke() {
        fragment.preferences.sharedPreferences.edit().putBoolean("show_carousel_hint", false).apply()

        (fragment.binding?.pager?.adapter as CarouselAdapter).showHint = false
    }
}
