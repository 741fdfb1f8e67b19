/*
 * Reads session settings once from the application's manifest meta-data. Each property returns its
 * value only when the key is present and returns null otherwise. refresh does nothing, so the
 * values stay fixed for the life of the object.
 */
package app.sessions

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class ManifestSessionConfig(context: Context) : SessionSettingsProvider {
    /**
     * getApplicationInfo leaves metaData null when the manifest declares none. Bundle.EMPTY then
     * makes every containsKey check false, so every property becomes null.
     */
    private val metaData: Bundle = context.packageManager
        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData ?: Bundle.EMPTY

    override val sessionsEnabled: Boolean?
        get() =
            when {
                metaData.containsKey("firebase_sessions_enabled") -> {
                    metaData.getBoolean("firebase_sessions_enabled")
                }
                else -> {
                    null
                }
            }

    override val samplingRate: Double?
        get() =
            when {
                metaData.containsKey("firebase_sessions_sampling_rate") -> {
                    metaData.getDouble("firebase_sessions_sampling_rate")
                }
                else -> {
                    null
                }
            }

    override val sessionRestartTimeout: Duration?
        get() =
            when {
                metaData.containsKey("firebase_sessions_sessions_restart_timeout") -> {
                    // The stored integer is read as seconds, so a value of 1800 becomes a
                    // 30-minute Duration.
                    metaData.getInt("firebase_sessions_sessions_restart_timeout").seconds
                }
                else -> {
                    null
                }
            }

    override suspend fun refresh() {}
}
