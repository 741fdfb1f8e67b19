package util

import ai.prinolix.editor.feature.FeatureActivity
import android.content.Context
import android.content.Intent

/**
 * Builds the intent that opens the editor (FeatureActivity).
 */
object FeatureIntents {

    @JvmStatic
    fun create(
        context: Context,
        showSplash: Boolean,
        flags: Int
    ): Intent {
        // This bare read has no value used here. It only makes sure FeatureActivity is
        // initialized before the intent is built.
        FeatureActivity.storagePermissionPending
        // Bit 4 of flags means the flag argument was left at its default (false).
        val splash = if ((flags and 4) != 0) false else showSplash
        return Intent(
            context,
            FeatureActivity::class.java
        ).apply {
            // The destination extra is always explicitly null.
            putExtra("destination", null as String?)
            // The refresh extra carries the splash decision worked out above.
            putExtra("refresh", splash)
        }
    }
}
