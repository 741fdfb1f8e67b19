/*
 * Shows the close button after 30 seconds, giving a way out when runProgress leaves a dialog with
 * a custom message open.
 */
package app.ui.processing

import android.view.View

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay

internal suspend fun ProcessingDialogFragment.revealCancelButton() {
    delay(30.seconds)
    binding?.closeButton?.apply {
        visibility = View.VISIBLE
        setOnClickListener { dismiss() }
    }
}
