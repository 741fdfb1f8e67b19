/*
 * Reports whether the device runs API level 26 (Android O) or later.
 */
package build

import android.os.Build

/**
 * Platform version checks.
 */
object BuildInfo {
    fun isAtLeastO(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
