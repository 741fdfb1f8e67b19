/*
 * Applies a MobileAds request configuration once initialization reports its status, then hands
 * control back. It installs a fixed test device list and the default publisher privacy
 * personalization state globally, stores the AdData, and invokes the callback with true.
 */
package app.ads

import ads.data.AdData
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus

class AdInitializer(private val adData: AdData, private val initCallback: (Boolean) -> Unit) {

  fun initialize(it: InitializationStatus) {
    val adData = adData
    val initCallback = initCallback
    val testDeviceIds = listOf("4A5BBA0649BDE789C627C6FB46447338")
    val deviceIds = ArrayList<String>()
    val personalizationState = RequestConfiguration.PublisherPrivacyPersonalizationState.DEFAULT
    deviceIds.clear()
    deviceIds.addAll(testDeviceIds)
    val requestConfiguration = RequestConfiguration.Builder()
      .setTestDeviceIds(deviceIds)
      .setPublisherPrivacyPersonalizationState(personalizationState)
      .build()
    MobileAds.setRequestConfiguration(requestConfiguration)
    // The tracker is stored before the callback runs, so code that reacts to the callback can
    // already read AdState2.tracker.
    AdState2.tracker = adData
    initCallback.invoke(true)
  }

}
