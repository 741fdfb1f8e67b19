package app.datastore.internal

import android.content.DialogInterface

/**
 * Negative button of the storage-permission dialogs (kind 0 home, 1 gallery): it only closes the
 * dialog.
 */
class DismissClickListener(
    private val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
