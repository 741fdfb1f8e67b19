package remoteconfig

import android.util.Log
import com.google.android.gms.tasks.Tasks
import fi.h_2
import java.util.HashMap
import app.effect.model.TrialConfigurations
import app.serial.c_2
import app.serial.q_2
import o8.f_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import p6.y_2
import xj.b_2
import xj.k_2
import yj.d_2

class RemoteConfigManager(json: q_2) {

    val json: c_2 = json

    val remoteConfig: b_2

    init {
        // In-app defaults. "ad_configs_v3" is stored as JSON text and is parsed by whoever reads
        // it.
        val remoteConfigDefaults = mapOf<String, Any>(
            "show_discount_dialog" to true,
            "variant_b_toggle" to true,
            "object_remover_tries" to 10,
            "show_language_screen" to true,
            "ad_configs_v3" to """{
  "adOnSplashScreen": true,
  "adOnIapClose": true,
  "homeScreenCollapseableBannerAd": true,
  "nativeAdOnGallery": true,
  "nativeAdOnProscessingDialogue": true,
  "bannerAdOnEditingScreen": true,
  "adOnRemoveTick": true,
  "adOnAIRemoveObjectTick": true,
  "adOnFeatureClone": true,
  "adOnFeatureText": true,
  "adOnCross": true,
  "adOnSave": true,
  "adOnShare": true,
  "nativeAdOnDiscardDialogue":true, 
  "nativeAdOnErrorDialogue": true,
  "AdOnGalleryButton": true,
  "nativeOnOnboarding": true
}""",
            "show_trial_details_iap" to true,
            "show_iap_on_image_selection" to true,
            "always_show_iap_on_start" to true   
        )

        val config = (xh.g_2.c().b(k_2::class.java) as k_2).a("firebase")

        // Build and apply the remote config settings
        val settingsBuilder = xj.g_2()
        j.c_2.o_3.invoke(settingsBuilder)
        val settings = y_2(settingsBuilder)
        Tasks.call(config.c, f_2(config, 4, settings))

        // Register the in-app defaults, converted to strings
        val stringDefaults = HashMap<String, String>()
        // Every default becomes a string. A ByteArray is decoded into text, because its toString
        // would give the array's identity, not its contents.
        for ((key, value) in remoteConfigDefaults) {
            if (value is ByteArray) {
                stringDefaults[key] = String(value)
                continue
            }
            stringDefaults[key] = value.toString()
        }
        // A JSONException is logged and no defaults are registered at all; the constructor still
        // completes.
        val defaultsContainer = try {
            d_2(JSONObject(stringDefaults), d_2.h, JSONArray(), JSONObject(), 0L, JSONArray())
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult<Any?>(null)
            null
        }
        defaultsContainer?.let { config.f.d(it).onSuccessTask(h_2.INSTANCE, ac.a_2(18)) }

        config.b().addOnCompleteListener(ec.a_2(config, 0))
        remoteConfig = config
    }

    /**
     * Any exception from reading or decoding "trial_dialog_configuration", such as malformed JSON,
     * yields an empty list instead of propagating.
     */
    fun getTrialDialogs(): List<*> {
        return try {
            remoteConfig.g("trial_dialog_configuration")
                .let { (json.a(TrialConfigurations.serializer(), it) as TrialConfigurations) }
                .configurations
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList<Any?>()
        }
    }
}
