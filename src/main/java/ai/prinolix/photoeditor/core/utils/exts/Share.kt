/*
 * Starts outside apps to view a link or write an email, and passes a message to toast if that
 * fails.
 */
package ai.prinolix.photoeditor.core.utils.exts

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.openLink(link: String) {
    try {
        val uri = Uri.parse(link)

        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                uri
            )
        )
    } catch (e: Exception) {
        // Any exception ends up here, including the case where no activity handles the intent.
        toast("Failed to find suitable application for opening link")
    }
}

fun Context.sendMail(link: String) {
    try {
        // ACTION_SENDTO with a "mailto:" URI limits the choice to email apps, and link becomes the
        // recipient.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(link))
        intent.putExtra(Intent.EXTRA_SUBJECT, "PhotoShot feedback")
        startActivity(intent)
    } catch (e: Exception) {
        toast("Failed to find suitable application for opening link")
    }
}
