/*
 * Maps the device's total RAM to a largest editing bitmap size.
 */
package ai.prinolix.photoeditor.glengine.utils

import android.app.ActivityManager
import android.content.Context

/**
 * totalMem is in bytes, and dividing by 1048576 truncates it to MB, so 4,000,000,000 bytes gives
 * 3814. Any exception falls back to 1000.
 */
internal fun getDeviceMemorySize(context: Context): Int {
    val memorySizeMB: Int
    try {
        val actManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        actManager.getMemoryInfo(memInfo)
        val totalMemory = memInfo.totalMem
        memorySizeMB = (totalMemory / 1048576.0).toInt()
        return memorySizeMB
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return 1000
}

/**
 * The tiers in effect are: below 2011 gives 1920, below 3011 gives 2400, below 5011 gives 3000,
 * 5011 to 7010 gives 4000, 7011 to 8010 gives 5000, and anything higher gives 6000.
 */
internal fun getEditingBitmapSize(memorySize: Int): Int {
    return when {
        Globals.overrideMaxSize -> Globals.overridenMaxSize
        memorySize < 1011 || memorySize < 2011 -> 1920
        memorySize < 3011 -> 2400
        memorySize < 4011 || memorySize < 5011 -> 3000
        memorySize >= 6011 && memorySize >= 7011 -> if (memorySize < 8011) 5000 else 6000
        else -> 4000
    }
}
