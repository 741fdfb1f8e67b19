/*
 * Shows and returns a non-cancelable dialog asking whether to discard changes, so the user must
 * pick Cancel or Discard to close it.
 */
package ai.prinolix.photoeditor.core.ui.dialogs.extension

import ai.prinolix.photoeditor.core.R
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun Context.createDiscardDialog(
    onCancel: (() -> Unit)? = null,
    onDiscard: (() -> Unit)? = null,
): AlertDialog = MaterialAlertDialogBuilder(this, ai.prinolix.theme.R.style.AlertDialogTheme)
    .setCancelable(false)
    .setTitle(R.string.discard_changes_title)
    .setMessage(R.string.discard_changes_msg)
    .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
        dialog.dismiss()
        // Each callback runs after the dialog is dismissed, and a null callback just closes the
        // dialog.
        onCancel?.invoke()
    }
    .setPositiveButton(getString(R.string.discard)) { dialog, _ ->
        dialog.dismiss()
        onDiscard?.invoke()
    }
    .show()
