/*
 * Loads cipher settings from Firebase Remote Config, hands them to VyroCipher.init, and publishes
 * progress as a StateFlow. A server fetch and activate happens only while the algorithm entry
 * reads empty. init retries on any exception and reports Error after the last allowed attempt.
 */
package ai.prinolix.cipher

import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CipherInitializer {

    private val _status = MutableStateFlow<CipherRes>(CipherRes.Loading)
    val status: StateFlow<CipherRes> = _status.asStateFlow()

    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    /**
     * Reads the currently active values; size is narrowed from Long to Int.
     */
    private fun getCipherConfig(): CipherConfig {

        val algorithm = remoteConfig.getString("algorithm")
        val size = remoteConfig.getLong("size").toInt()
        val transformation = remoteConfig.getString("transformation")
        val iv = remoteConfig.getString("iv")
        val key = remoteConfig.getString("key")

        return CipherConfig(algorithm, size, transformation, iv, key)
    }

    private suspend fun getRemoteConfig(): CipherConfig {
        return if (remoteConfig.getString("algorithm") == "") {
            // A zero minimum interval skips the cached-fetch throttle.
            remoteConfig.fetch(0).await()
            remoteConfig.activate().await()
            getCipherConfig()
        } else {
            getCipherConfig()
        }
    }

    suspend fun init(
        totalRetries: Int = 3
    ) {
        _status.value = CipherRes.Loading
        // A non-positive budget returns here and leaves status at Loading.
        if (totalRetries <= 0) return

        var retries = totalRetries
        while (true) {
            try {
                VyroCipher.init(getRemoteConfig())
                Log.d(TAG, "Initialized: ${getCipherConfig().transformation}")

                _status.value = CipherRes.Success
                break
            } catch (e: Exception) {
                e.printStackTrace()
                // With the default of 3, the third failure sets Error and ends the loop.
                if (--retries == 0) {
                    _status.value = CipherRes.Error(e)
                }
                if (retries <= 0) break
            }
        }
    }

}
