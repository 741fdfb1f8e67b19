/*
 * Extension helpers that set up edge-to-edge display, pad views for system insets, require
 * AppCompatActivity, and sort activities into kinds. enableThemedEdgeToEdge passes
 * isDarkModeEnabled as the dark-mode detector, so the status bar style comes from the theme's
 * windowLightStatusBar before the night-mode flag. The kind checks read
 * PremiumHelper.getInstance() every time they are evaluated.
 */
package com.telriro.premiumhelper.util

import android.app.Activity
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.android.billingclient.api.ProxyBillingActivity
import com.applovin.adview.AppLovinFullscreenActivity
import com.facebook.ads.AudienceNetworkActivity
import com.google.android.gms.ads.AdActivity
import com.telriro.premium.relaunch.RelaunchActivity
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.ui.splash.WarmSplashActivity

/**
 * Applies edge to edge with a status bar style that follows the activity's theme
 */
fun ComponentActivity.enableThemedEdgeToEdge() =
    enableEdgeToEdge(
        statusBarStyle =
            SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
                detectDarkMode = { resources ->
                    isDarkModeEnabled(this, resources)
                }
            )
    )

/**
 * Returns true for dark mode. A theme that sets windowLightStatusBar to true gives false, and one
 * that sets it to false gives true. The configuration's UI_MODE_NIGHT bits decide only when the
 * theme leaves the attribute unset.
 */
private fun isDarkModeEnabled(activity: ComponentActivity, resources: Resources): Boolean {
    val windowAttrLightStatusBar = android.R.attr.windowLightStatusBar
    val attrsForLightStatusBar = intArrayOf(windowAttrLightStatusBar)
    val typedArray =
            activity
                .theme
                .obtainStyledAttributes(attrsForLightStatusBar)

    // Index 0 is the single attribute requested. hasValue separates an unset attribute from an
    // explicit false, which getBoolean's default would hide.
    val lightStatusBar =
        if (typedArray.hasValue(
                0
            )
        ) {
            typedArray.getBoolean(0, false)
        } else {
            null
        }
    // Recycled after the value is read and before returning, because a TypedArray must not be used
    // after recycle.
    typedArray.recycle()
    return lightStatusBar?.let { !it }
        ?: (resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES)
}

/**
 * Runs function with the activity as receiver only when it is an AppCompatActivity. Otherwise it
 * reports through errorOrCrash with the class name and skips function.
 */
internal fun Activity.doIfCompat(function: AppCompatActivity.() -> Unit) {
    if (this is AppCompatActivity) {
        function()
    } else {
        errorOrCrash("Please use AppCompatActivity for ${javaClass.name}")
    }
}

internal fun Activity.getDestinationActivity(): Class<*> {
    return PremiumHelper.getInstance().utils.getDestinationActivity(intent)
}

/**
 * Adds the top system-bar/cutout inset as top padding and the bottom inset as bottom padding,
 * keeping the other padding. Both views default to the first child of the content view. With no
 * child, no listener is installed.
 */
internal fun Activity.handleInsets(topView: View? = null, bottomView: View? = null) {
   findViewById<ViewGroup>(android.R.id.content)?.run {
       val rootView = getChildAt(0) ?: return
       val resolvedTopView = topView ?: rootView
       val resolvedBottomView = bottomView ?: rootView

       ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, windowInsets ->
           val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

           resolvedTopView.setPadding(
               resolvedTopView.paddingLeft,
               insets.top,
               resolvedTopView.paddingRight,
               resolvedTopView.paddingBottom
           )

           resolvedBottomView.setPadding(
               resolvedBottomView.paddingLeft,
               resolvedBottomView.paddingTop,
               resolvedBottomView.paddingRight,
               insets.bottom
           )

           // Consuming the insets keeps them from reaching child views, so nothing below pads for
           // them a second time.
           WindowInsetsCompat.CONSUMED
       }
   }
}


internal val Activity.isAdActivity: Boolean
        get() = this is AdActivity ||
                this is AppLovinFullscreenActivity ||
                this is AudienceNetworkActivity

/**
 * False for the billing proxy, warm splash, relaunch and ad activities, and for an
 * AppCompatActivity while the rate helper is showing on it.
 */
internal val Activity.isAllowedForRelaunch: Boolean
    get() = (this !is ProxyBillingActivity && this !is WarmSplashActivity &&
            this !is RelaunchActivity && !isAdActivity) &&
                !(this is AppCompatActivity && PremiumHelper.getInstance().rateHelper.isShowing(this))

/**
 * Compares exact classes, so a subclass of the configured intro activity does not match.
 */
internal val Activity.isIntroActivity: Boolean
    get() = this::class.java == PremiumHelper.getInstance().configuration.appConfig.introActivityClass

internal val Activity.isMainActivity: Boolean
    get() = this::class.java == PremiumHelper.getInstance().configuration.appConfig.mainActivityClass
