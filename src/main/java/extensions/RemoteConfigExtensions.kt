package extensions

import android.view.View
import androidx.fragment.app.Fragment
import com.mirator.galnorio.R
import org.json.JSONException
import org.json.JSONObject
import remoteconfig.RemoteConfigManager

/**
 * Applies the remote settings an editing screen depends on: when "bannerAdOnEditingScreen" in
 * "ad_configs_v3" is off, the screen's banner slot is removed. Unreadable settings keep the slot.
 */
fun Fragment.applyRemoteConfig(remoteConfig: RemoteConfigManager) {
    val bannerOn = try {
        JSONObject(remoteConfig.config.getString("ad_configs_v3")).optBoolean("bannerAdOnEditingScreen", true)
    } catch (e: JSONException) {
        true
    }
    if (!bannerOn) {
        view?.findViewById<View>(R.id.banner_ad)?.visibility = View.GONE
    }
}
