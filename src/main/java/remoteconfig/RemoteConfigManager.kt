/*
 * Sets up the shared Firebase Remote Config instance in the constructor. It applies default
 * settings, registers string defaults, and then starts a fetch-and-activate without waiting for
 * it. Readers reach the instance through remoteConfig or config and see the defaults until a fetch
 * activates. getTrialDialogs decodes one JSON-valued key with the injected Json.
 */
package remoteconfig

import android.util.Log
import app.effect.model.TrialConfigurations
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import kotlinx.serialization.json.Json

class RemoteConfigManager(json: Json) {

    val json: Json = json

    val remoteConfig: FirebaseRemoteConfig

    /**
     * The same remote config, under the name most readers use.
     */
    val config: FirebaseRemoteConfig get() = remoteConfig

    init {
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

        // getInstance returns the shared default instance, so every manager built applies its
        // settings and defaults to the same object.
        val config = FirebaseRemoteConfig.getInstance()

        // Apply the remote config settings (the library's default fetch interval and timeout)
        config.setConfigSettingsAsync(remoteConfigSettings { })

        // Register the in-app defaults, converted to strings
        val stringDefaults = HashMap<String, Any>()
        // Every default is stored as a string, so true becomes "true" and 10 becomes "10". A
        // ByteArray is decoded as text instead, since its toString gives no content.
        for ((key, value) in remoteConfigDefaults) {
            if (value is ByteArray) {
                stringDefaults[key] = String(value)
                continue
            }
            stringDefaults[key] = value.toString()
        }
        config.setDefaultsAsync(stringDefaults)

        // The fetch is asynchronous; getters read whatever is active at call time, possibly the
        // defaults.
        config.fetchAndActivate().addOnCompleteListener { task ->
            if (!task.isSuccessful) Log.e("FirebaseRemoteConfig", "fetchAndActivate failed", task.exception)
        }
        // Assigned last, after all three async calls have started, so the val is set exactly once
        // in init.
        remoteConfig = config
    }

    fun getTrialDialogs(): List<*> {
        return try {
            remoteConfig.getString("trial_dialog_configuration")
                .let { json.decodeFromString(TrialConfigurations.serializer(), it) }
                .configurations
        } catch (e: Exception) {
            // A value that fails to decode is printed and gives an empty list instead of an
            // exception.
            e.printStackTrace()
            emptyList<Any?>()
        }
    }
}
