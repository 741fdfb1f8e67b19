package sdk

import android.content.Context
import app.tracking2.ClientHandle
import app.tracking2.CommonUtils
import org.json.JSONObject

/** Entry to the event tracker: App sets it up, the purchase tracker sends revenue events through it. */
object EventDispatcher {
    @JvmField
    var instance: ClientHandle? = null

    @JvmField
    var wasInitialized: Boolean = false

    @JvmField
    var appContext: Context? = null

    @JvmField
    var reporterSetting: Boolean? = null

    /** Dropped while the tracker is not set up or the name is empty, as the tracker does. */
    @JvmStatic
    fun trackEvent(name: String, properties: JSONObject): Boolean {
        val client = instance ?: return false
        if (CommonUtils.isEmpty(name)) return false
        return client.logEvent(name, properties)
    }
}
