/*
 * Hilt module that provides the device's total RAM in MiB as an Int named phoneRam. It reads the
 * figure from the system ActivityManager and falls back to a fixed value if anything in that
 * lookup throws.
 */
package ai.prinolix.photoeditor.core.di.module

import android.app.ActivityManager
import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Named

@Module
class CoreModule {

    @Provides
    @Named("phoneRam")
    fun providesDeviceRam(@ApplicationContext context: Context): Int =
        try {
            val actManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            actManager.getMemoryInfo(memInfo)
            // Total RAM in MiB
            val totalMemory = memInfo.totalMem / 1048576.0
            // toInt truncates the fraction, so for example 3994.7 MiB becomes 3994.
            totalMemory.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            4000
        }
}
