package utils

import android.app.Activity
import app.ads2.AppUtils

/** Whether this screen may show an ad slot (see [AppUtils.canShowAds]). */
fun Activity.canShowAds(): Boolean = AppUtils.canShowAds(this)
