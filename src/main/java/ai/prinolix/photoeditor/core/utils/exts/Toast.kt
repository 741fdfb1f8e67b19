/*
 * Gives any Context a one-call toast, created and shown at once.
 */
package ai.prinolix.photoeditor.core.utils.exts

import android.content.Context
import android.widget.Toast

/**
 * Shows message briefly.
 */
fun Context.toast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
