/*
 * Shows the discount dialog when showDiscount allows it and the remote flag show_discount_dialog
 * is on, and only while the fragment is attached. Any exception raised on the way is recorded
 * instead of propagated.
 */
package app.home.editor

import ai.prinolix.editor.home.ui.editor.EditorHomeFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.discount.DiscountDialogFragment

public suspend fun EditorHomeFragment.discountDialogCoroutine() {
    if (showDiscount.invoke()) {
        val settings = remoteConfig
        val result = runCatching {
            // The isStateSaved check matters because showing a DialogFragment after the state is
            // saved makes the fragment transaction throw.
            if (settings.config.getBoolean("show_discount_dialog") && isAdded && !isStateSaved)
                DiscountDialogFragment().show(childFragmentManager, "DiscountFragment")
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            // Hand the failure to the error reporter.
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }
}
