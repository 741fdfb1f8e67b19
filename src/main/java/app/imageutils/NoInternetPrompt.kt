package app.imageutils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.mirator.galnorio.R

/**
 * The no-internet notice of the editing screens, with a "Try again" button that runs [retry].
 * Returned unshown; the caller shows it.
 */
fun Context.showToastNoInternet(retry: () -> Unit): AlertDialog =
    AlertDialog.Builder(this)
        .setMessage(R.string.no_internet_connection)
        .setPositiveButton(R.string.try_again) { _, _ -> retry() }
        .setNegativeButton(android.R.string.cancel, null)
        .create()
