/*
 * Shows and returns a connection error dialog. Try again calls onRetry and Not now calls
 * onDismiss.
 */
package ai.prinolix.photoeditor.core.ui.dialogs.extension

import ai.prinolix.photoeditor.core.R
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun Context.createFeatureInitializationErrorDialog(
    onRetry: (() -> Unit)? = null,
    onDismiss: (() -> Unit)? = null,
): AlertDialog = MaterialAlertDialogBuilder(this, ai.prinolix.theme.R.style.AlertDialogTheme)
    .setCancelable(true)
    .setTitle(R.string.connection_error)
    .setMessage(getString(R.string.internet_connection_msg_retry))
    .setPositiveButton(getString(R.string.try_again)) { dialog, _ ->
        dialog.dismiss()
        // Both callbacks fire after the dialog is dismissed. Cancelling with a back press or an
        // outside tap closes the dialog without calling either one.
        onRetry?.invoke()
    }
    .setNegativeButton(getString(R.string.not_now)) { dialog, _ ->
        dialog.dismiss()
        onDismiss?.invoke()
    }
    .show()
