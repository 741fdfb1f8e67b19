package ai.prinolix.editor.framework.session.utils

import android.app.ActivityManager
import android.content.Context

/**
 * Returns the device's total memory in megabytes, or 1000 if it can't be read.
 */
fun Context.fetchMemory(): Int {
    try {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        // Divides by 1024*1024 to turn bytes into megabytes.
        return (memoryInfo.totalMem / 1048576.0).toInt()
    } catch (e: Exception) {
        // Any failure falls through to the 1000 MB default below.
        e.printStackTrace()
    }
    return 1000
}
