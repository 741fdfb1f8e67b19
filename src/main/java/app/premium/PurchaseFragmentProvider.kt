/*
 * Case 0 closes the purchase screen by posting a close event; any other id returns the grandparent
 * fragment, throwing if either parent is absent.
 */
package app.premium

import ai.prinolix.photoeditor.ui.detail.PurchaseFragment
import app.event.PurchaseEvent

class PurchaseFragmentProvider(private var fragment: PurchaseFragment, private var caseId: Int) {
    operator fun invoke(): Any = when (caseId) {
        0 -> {
            fragment.detailViewModel.closeEvent.postValue(PurchaseEvent(Unit))
        }
        else -> fragment.requireParentFragment().requireParentFragment()
    }
}
