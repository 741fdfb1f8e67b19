package app.purchase

import android.content.Context
import android.content.Intent

/**
 * Restarts the app at its launcher activity in a new, cleared task, so every screen reads the
 * premium status again after a purchase.
 */
class RestartApplication(private val context: Context) {

    fun restart() {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intent)
    }
}
