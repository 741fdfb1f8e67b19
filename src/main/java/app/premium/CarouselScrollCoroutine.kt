/*
 * Waits three seconds, then moves the purchase pager to the next page, wrapping from the last SKU
 * index back to page 0.
 */
package app.premium

import ai.prinolix.photoeditor.ui.detail.PurchaseFragment
import kotlinx.coroutines.delay

class CarouselScrollCoroutine(
    private val position: Int,
    private var fragment: PurchaseFragment
) {
    suspend operator fun invoke() {
        delay(3_000)
        // Throws if the skus value is still null.
        if (position == requireNotNull(fragment.purchaseViewModel.skus.value).lastIndex) {
            fragment.binding?.pager?.setCurrentItem(0)
        } else {
            fragment.binding?.pager?.setCurrentItem(position + 1)
        }
    }
}
