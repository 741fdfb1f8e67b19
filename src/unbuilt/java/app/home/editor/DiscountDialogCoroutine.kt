package app.home.editor

import ai.prinolix.editor.home.ui.editor.EditorHomeFragment
import ce.c0_2
import com.google.android.gms.internal.ads.bw
import gi.d_2
import app.discount.DiscountDialogFragment

public suspend fun EditorHomeFragment.discountDialogCoroutine() {
    // Nothing happens unless showDiscount returns true.
    if (showDiscount.invoke()) {
        val settings = remoteConfig
        val result = runCatching {
            // Showing after state is saved would throw, so the dialog only opens on an added
            // fragment whose state is not yet saved.
            if (settings.config.getBoolean("show_discount_dialog") && isAdded && !isStateSaved)
                DiscountDialogFragment().show(childFragmentManager, "DiscountFragment")
        }
        // Any failure is reported instead of rethrown.
        val error = result.exceptionOrNull()
        if (error != null) {
            // Hand the failure to the error reporter's background worker.
            val controller = d_2.a().a.g
            val thread = Thread.currentThread()
            val timestamp = System.currentTimeMillis()
            val task = bw(controller, timestamp, error, thread)
            val worker = controller.e
            worker.m(c0_2(worker, task, 6))
        }
    }
}
