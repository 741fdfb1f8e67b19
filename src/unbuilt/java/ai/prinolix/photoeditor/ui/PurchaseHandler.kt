/*
 * Runs a purchase for one SKU: purchaseSku starts the client's purchase flow, then
 * validateAndAcknowledge branches on the returned resource. Errors other than user cancellation
 * show a failure toast, and pending or unspecified states only show a toast. A purchased state
 * acknowledges the purchase, stores the subscribed flag in preferences and then relaunches the
 * activity in a cleared task. The activity supplies both the toast context and the class to
 * restart.
 */
package ai.prinolix.photoeditor.ui

import ai.prinolix.payments.PaymentClient
import ai.prinolix.payments.models.PaymentResource
import ai.prinolix.payments.models.PaymentResponseCode
import ai.prinolix.payments.models.PurchaseState
import ai.prinolix.payments.models.VyroPurchase
import ai.prinolix.payments.models.VyroSkuDetails
import ai.prinolix.photoeditor.preferences.PurchasePreferences
import android.app.Activity
import android.content.Intent
import android.widget.Toast
import java.time.Period

class PurchaseHandler(
    private val activity: Activity,
    private val client: PaymentClient,
    private val preferences: PurchasePreferences,
) {

    private fun restartApplication() {
        // restart app
        Intent(activity, activity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK clears the existing task, so the same activity
            // class starts fresh as the only activity in it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }.also {
            activity.startActivity(it)
        }
    }

    private fun toast(message: String) {
        Toast.makeText(activity.applicationContext, message, Toast.LENGTH_SHORT).show()
    }

    private suspend fun validateAndAcknowledge(
        resource: PaymentResource<VyroPurchase>,
        sku: VyroSkuDetails,
        origin: String,
    ) {
        when(resource) {
            is PaymentResource.Error -> {
                // A user cancellation ends silently, while any other error code shows the generic
                // failure toast.
                if (resource.code != PaymentResponseCode.USER_CANCELED) {
                    toast("Failed to proceed with purchase")
                }
            }
            is PaymentResource.Success -> {
                when(resource.data.purchaseState) {
                    PurchaseState.UNSPECIFIED_STATE -> {
                        toast("Invalid purchase state")
                    }
                    PurchaseState.PENDING -> {
                        toast("Your purchase is pending")
                    }
                    PurchaseState.PURCHASED -> {
                        toast("Your purchase was successful, restart app for changes to apply")
                        // Acknowledge purchase.
                        client.acknowledgePurchase(resource.data)

                        // This runs before restartApplication below, so the flag has been set by
                        // the time the activity relaunches.
                        preferences.setIsSubscribed(true)

                        // Trial length is computed but not used further
                        try {
                            Period.parse(sku.freeTrialPeriod).days.toString()
                        } catch (e: Exception) {
                        }

                        restartApplication()
                    }
                    else -> Unit
                }
            }
            else -> Unit
        }
    }

    /**
     * Suspends until the client returns a result for the launched flow, then handles that result
     * on the same coroutine.
     */
    suspend fun purchaseSku(sku: VyroSkuDetails, origin: String) {
        val resource = client.purchaseSku(activity, sku)
        validateAndAcknowledge(resource, sku, origin)
    }
}
