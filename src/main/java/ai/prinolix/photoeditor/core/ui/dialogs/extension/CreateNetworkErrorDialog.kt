/*
 * Shows and returns a connection error dialog with only a Close button.
 */
package ai.prinolix.photoeditor.core.ui.dialogs.extension

import ai.prinolix.photoeditor.core.R
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun Context.createNetworkErrorDialog(
    onDismiss: (() -> Unit)? = null
) : AlertDialog = MaterialAlertDialogBuilder(this, ai.prinolix.theme.R.style.AlertDialogTheme)
    .setCancelable(true)
    .setTitle(R.string.connection_error)
    .setMessage(getString(R.string.internet_connection_msg))
    .setNegativeButton(getString(R.string.close)) { dialog, _ ->
        onDismiss?.invoke()
        // onDismiss runs before the dialog is dismissed, and only on Close. Cancelling with a back
        // press or an outside tap skips it.
        dialog.dismiss()
    }
    .show()
