/*
 * Forwards each purchase-callback event to the Facebook App Events logger and prints its name and
 * arguments to logcat first; an event whose key is null is printed but not sent.
 */
package app.analytics2

import android.content.Context
import android.util.Log
import app.analytics.NamedBundle
import app.billing.callback.PurchaseCallback
import com.facebook.appevents.AppEventsLogger

class FacebookEventLogger(context: Context) : PurchaseCallback {
    override fun onResult(event: NamedBundle) {
        val eventName: String? = event.key
        val params = event.args

        Log.d(
            "AnalyticsTAG",
            "FaceBook eventName...." + eventName + " arguments... " + params + " "
        )

        if (eventName != null) logger.logEvent(eventName, params)
    }

    /**
     * Created once from the constructor's context and reused for every event.
     */
    val logger: AppEventsLogger = AppEventsLogger.newLogger(context)
}
