/*
 * Declares, without implementing, app-level helpers: install age and date, version and app name,
 * share choosers, storing and reading a destination activity class on an Intent, day and night
 * mode, package and process checks, and opening Play, settings or a URL.
 */
package com.telriro.premiumhelper.app_utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import java.lang.reflect.InvocationTargetException

interface ExternalUtils {

    fun getDaysSinceInstall(context: Context): Int

    fun getVersionName(context: Context): String

    fun getInstalledDate(context: Context): Long

    /**
     * Callers that omit happyMomentDelay pass 0.
     */
    fun createChooserWithHappyMoment(
        appCompatActivity: AppCompatActivity,
        intent: Intent,
        title: String,
        happyMomentDelay: Int = 0
    )

    fun createChooser(
        context: Context,
        intent: Intent,
        titleId: Int
    )

    fun createChooser(
        context: Context,
        intent: Intent,
        title: String
    )

    /**
     * Java callers must handle these four checked reflection exceptions. Kotlin callers need not.
     * Both the intent argument and the returned class may be null.
     */
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun getDestinationActivity(intent: Intent?): Class<*>?

    fun putDestActivityExtra(intent: Intent, destActivity: Class<*>): Intent

    fun setNightMode()

    fun isPackageInstalled(context: Context, packageName: String): Boolean

    fun isPackageInstalled(context: Context, packageNames: List<String>): Boolean

    fun openGooglePlay(context: Context)

    fun openGooglePlay(activity: Activity, delay: Boolean)

    fun openApplicationSettings(context: Context)

    fun setDayMode()

    fun getProcessName(context: Context): String?

    fun isOnMainProcess(context: Context): Boolean

    fun getApplicationName(context: Context): String

    fun getApplicationIcon(context: Context): Int

    fun openUrl(context: Context, url: String)
}
