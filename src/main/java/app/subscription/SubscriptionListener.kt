package app.subscription

import ai.prinolix.photoeditor.ui.parent.PurchaseParentFragment
import ai.prinolix.photoeditor.ui.parent.PurchaseParentFragmentArgs
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.purchases.SubscriptionStore
import billing.SubscriptionStatus

/**
 * Read-only view of premium status for the screens; every answer comes from [store], so all
 * screens agree.
 */
class SubscriptionListener(val store: SubscriptionStore) {

    fun isSubscribed(): Boolean = store.isSubscribed()

    fun isPremium(): Boolean = store.isSubscribed()

    @get:JvmName("getIsSubscribed")
    val isSubscribed: Boolean
        get() = store.isSubscribed()

    val status: SubscriptionStatus
        get() = SubscriptionStatus(store.isSubscribed())

    /**
     * Opens the purchase screen as a dialog over [context]'s activity; [listener] runs when it is
     * closed. Whether the trial page comes first is decided by the purchase screen itself.
     */
    fun showSubscriptionDialog(
        context: Context,
        showAsBottomSheet: Boolean,
        trialAvailable: Boolean,
        listener: () -> Unit,
    ) {
        val activity = context as? FragmentActivity ?: return
        val manager = activity.supportFragmentManager
        val dialog = PurchaseParentFragment()
        dialog.arguments = PurchaseParentFragmentArgs(ORIGIN).toBundle()
        dialog.lifecycle.addObserver(androidx.lifecycle.LifecycleEventObserver { _, event ->
            if (event == androidx.lifecycle.Lifecycle.Event.ON_DESTROY) listener()
        })
        dialog.show(manager, ORIGIN)
    }

    companion object {
        private const val ORIGIN = "SubscriptionDialog"
    }
}
