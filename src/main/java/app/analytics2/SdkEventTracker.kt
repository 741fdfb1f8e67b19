/*
 * Sends each event to one analytics backend chosen by kind at construction. Kind 0 goes to an
 * Amplitude client with the bundle turned into JSON, and kind 1 goes to FirebaseAnalytics with the
 * bundle as is. The backend is fixed in delegate, and onResult casts delegate to the type its own
 * kind expects.
 */
package app.analytics2

import com.amplitude.api.AmplitudeClient
import android.content.Context
import android.os.BaseBundle
import android.util.Log
import app.analytics.NamedBundle
import app.billing.callback.PurchaseCallback
import com.google.firebase.analytics.FirebaseAnalytics
import logging.Logger
import app.logging.Logger2
import org.json.JSONException
import org.json.JSONObject

class SdkEventTracker(context: Context, private val kind: Int) : PurchaseCallback, analytics.EventLogger {


    /**
     * Kind 1 gets Firebase at once. Other kinds hold a Lazy that runs ServiceProvider kind 0 on
     * the first read of value, so Amplitude is set up by the first event.
     */
    private val delegate: Any = if (kind != 1) lazy(ServiceProvider(context, 0))
    else FirebaseAnalytics.getInstance(context)


    @Suppress("UNCHECKED_CAST")
    override fun onResult(event: NamedBundle) {
        val target = delegate
        val args: BaseBundle? = event.args
        val name: String? = event.key
        when (kind) {
            0 -> {
                val tag = "AnalyticsTAG"
                val eventLabel = "AmplitudeAnalyticsRepository EventName :............ "
                val argumentLabel = " argument "
                val eventName = name
                Log.d(tag, eventLabel + eventName + argumentLabel + args)
                if (args != null) {
                    // Any JSONException sets json to null and stops the loop, so the event goes
                    // out with no properties rather than partial ones.
                    var json: JSONObject? = JSONObject()
                    for (key in args.keySet()) {
                        try {
                            json!!.put(key, args.get(key))
                        } catch (e: JSONException) {
                            Logger.tag("convertToJSON ")
                            e.message
                            Logger2.logDebug()
                            json = null
                            break
                        }
                    }
                    if (json != null) {
                        (target as Lazy<AmplitudeClient>).value.logEvent(name, json)
                    } else (target as Lazy<AmplitudeClient>).value.logEvent(name, null)
                } else (target as Lazy<AmplitudeClient>).value.logEvent(name, null)
            }
            else -> {
                val tag = "AnalyticsTAG"
                Logger.tag(tag)
                args.toString()
                Logger2.logDebug()

                // Events with a null key are dropped here, and Firebase gets the raw bundle, which
                // may be null.
                if (name != null) {

                    (target as FirebaseAnalytics).apply {

                        val params = event.args
                        logEvent(name, params)
                    }
                }
            }
        }
    }


}
