/*
 * Sends a purchase through EventDispatcher as a revenue event, with the currency under "pcc", the
 * revenue under "r" and an is_revenue_event flag. trackPurchase first builds a JSONObject that
 * also carries the order id. If building or sending it throws JSONException, the error is logged
 * and the three properties are rebuilt from a flat key/value array without the order id. A
 * RuntimeException in that second path is handed to the ErrorReporter's handler as a
 * BackgroundTask.
 */
package app.analytics2

import android.content.Context
import android.os.Handler
import sdk.EventDispatcher
import app.tracking.EventQueue
import app.tracking2.BackgroundTask
import app.tracking2.CommonUtils
import app.tracking2.ErrorReporter
import org.json.JSONException
import org.json.JSONObject

class PurchaseEventTracker(val context: Context) {

   val queue = EventQueue()

    companion object {
        fun trackPurchase(currency: String, revenue: Double, purchase: String, orderId: String) {
            val map = mapOf(
                "orderId" to orderId
            )

            if (map != null) {
                try {
                    val properties: JSONObject = JSONObject(map)
                    properties.put("pcc", currency)
                    properties.put("r", revenue)
                    properties.put("is_revenue_event", true)
                    EventDispatcher.trackEvent(purchase, properties)
                    // Because of this return, the fallback below runs only after the first object
                    // threw JSONException.
                    return
                } catch (e: JSONException) {
                    CommonUtils.logError(e)
                }
            }

            val propertyList = arrayOf(
                "pcc" as Any,
                currency,
                "r" as Any,
                revenue,
                "is_revenue_event" as Any,
                true
            )

            try {
                val instance = EventDispatcher.instance
                // Nothing is sent when there is no dispatcher instance or the event name is empty.
                if (instance == null || CommonUtils.isEmpty(purchase)) {
                    return
                }
                try {
                    val eventData = JSONObject()

                    // i takes the values 0, 2 and 4, pairing each key at an even index with the
                    // value that follows it.
                    for (i in 0..5 step 2) {
                        val key = propertyList[i] as String
                        val value = propertyList[i + 1]

                        eventData.put(key, value)
                    }

                    EventDispatcher.trackEvent(purchase, eventData)
                } catch (e: JSONException) {
                    // Properties that cannot be serialized are dropped
                }
                return
            } catch (error: RuntimeException) {
                try {
                    val reporter = ErrorReporter.getInstance(
                        EventDispatcher.appContext, EventDispatcher.reporterSetting
                    )
                    val handler: Handler? = reporter.handler
                    if (handler != null) {
                        val task = BackgroundTask(reporter, 3, error)
                        // Any callbacks already queued on the handler are dropped before the
                        // report task is posted.
                        handler.removeCallbacksAndMessages(null)
                        handler.post(task)
                    }
                } catch (e: RuntimeException) { return }

            }
        }
    }

}
