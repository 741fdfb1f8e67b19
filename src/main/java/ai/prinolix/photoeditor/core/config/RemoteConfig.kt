/*
 * Wraps Firebase Remote Config as an injectable singleton that exposes three typed flags. On
 * construction it registers local defaults and starts an asynchronous fetch-and-activate, which
 * logs every active value as a string when it completes. Each getter reads the active value at
 * call time, so reads made later pick up the fetched values.
 */
package ai.prinolix.photoeditor.core.config

import android.util.Log
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import javax.inject.Inject
import javax.inject.Singleton

private const val SHOW_TRIAL_DETAILS_IAP = "show_trial_details_iap"

private const val ALWAYS_SHOW_IAP_ON_START_KEY = "always_show_iap_on_start"

private const val OBJECT_REMOVER_TRIES = "object_remover_tries"

private const val TAG = "RemoteConfig"

@Singleton
class RemoteConfig @Inject constructor() {

    private val defaults = mapOf(
        SHOW_TRIAL_DETAILS_IAP to false,
        ALWAYS_SHOW_IAP_ON_START_KEY to false,
        OBJECT_REMOVER_TRIES to 10
    )

    private val config: FirebaseRemoteConfig

    init {
        config = FirebaseRemoteConfig.getInstance()
        config.setConfigSettingsAsync(
            remoteConfigSettings { }
        )
        // Until a fetch activates, reads fall back to these defaults: false, false and 10.
        config.setDefaultsAsync(defaults)

        config.fetchAndActivate().addOnCompleteListener {
            Log.d(TAG, "fetchAndActivate: ${config.all.mapValues { it.value.asString() }}")
        }
    }

    val showTrialDetailsIap get() = config[SHOW_TRIAL_DETAILS_IAP].asBoolean()
    val alwaysShowIapOnStart get() = config[ALWAYS_SHOW_IAP_ON_START_KEY].asBoolean()
    val galnoRioTries get() = config[OBJECT_REMOVER_TRIES].asLong()
}
