package app.ads

import android.os.RemoteException
import ads.data.AdData
import td.q_2
import td.r_2
import xd.b_2
import app.removal.l_2
import app.parcel2.a3_2
import app.parcel2.g1_2
import app.parcel2.n2_2

class AdInitializer(private val adData: AdData, private val initCallback: (Boolean) -> Unit) {

  fun initialize(it: b_2) {
    val adData = adData
    val initCallback = initCallback
    val testDeviceIds = listOf("4A2FC7523D5443C36E8198C7735BC578")
    val deviceIds = ArrayList<String>()
    val personalizationState = q_2.DEFAULT
    deviceIds.clear()
    deviceIds.addAll(testDeviceIds)
    // The -1 values match the default test below, so a later call treats this configuration as
    // default.
    val requestConfiguration = r_2(-1, -1, null, deviceIds, personalizationState)
    val manager = n2_2.e()
    // Configuration and service are read and swapped under manager.e so that concurrent callers
    // see them consistently.
    synchronized(manager.e) {
      val previous = manager.g
      manager.g = requestConfiguration
      val service: g1_2? = manager.f
      // Push the new configuration to the running service only when a non-default one was set before
      if (service != null && (previous.a != -1 || previous.b != -1)) {
        try {
          service.M0(a3_2(requestConfiguration))
        } catch (e: RemoteException) {
          l_2.h("Unable to set request configuration parcel.", e)
        }
      }
    }
    // tracker is set before initCallback runs, so code in the callback can read it.
    AdState2.tracker = adData
    initCallback.invoke(true)
  }

}
