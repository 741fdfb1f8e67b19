/*
 * Declares overloads for sending a support email or opening an email app from an Activity; some
 * also take emailVip and a message.
 */
package com.telriro.premiumhelper.support

import android.app.Activity

interface ContactSupportApi {

    fun sendEmail(activity: Activity)

    fun sendEmail(activity: Activity, email: String)

    fun sendEmail(activity: Activity, email: String, emailVip: String?)

    fun openEmailApp(activity: Activity, email: String, emailVip: String?)

    fun openEmailApp(activity: Activity, email: String, emailVip: String?, message: String?)

    fun openEmailApp(activity: Activity, email: String)

}
