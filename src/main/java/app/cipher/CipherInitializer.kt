package app.cipher

import android.content.Context
import android.util.Log
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Loads cipher settings from Firebase Remote Config and publishes progress through store.
 */
class CipherInitializer(
    private val context: Context
) {

    /**
     * Starts as ObjectLoadCoroutine so collectors see a loading state before any attempt.
     */
    private val state = MutableStateFlow<InitResult>(ObjectLoadCoroutine)
    val store: StateFlow<InitResult> = state.asStateFlow()

    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig

    fun readConfig(): CipherConfig {
        val algorithm = remoteConfig.getString("algorithm")
        // Remote value is a long; toInt keeps only the low 32 bits.
        val size = remoteConfig.getLong("size").toInt()
        val transformation = remoteConfig.getString("transformation")
        val iv = remoteConfig.getString("iv")
        val key = remoteConfig.getString("key")
        return CipherConfig(context, algorithm, size, transformation, iv, key)
    }

    suspend fun fetchConfig(): CipherConfig {
        val algorithm = remoteConfig.getString("algorithm")
        // An empty algorithm is taken to mean nothing has been activated yet.
        if (algorithm == "") {
            // Values are not cached yet: fetch and activate them before reading
            val fetchTask = remoteConfig.fetch(0L)
            suspendCancellableCoroutine<Any?> { continuation ->
                fetchTask.addOnCompleteListener(TaskCompletionListener(continuation, 0))
            }
            // Activation must follow the fetch, or getString keeps returning the old values.
            val activateTask = remoteConfig.activate()
            suspendCancellableCoroutine<Any?> { continuation ->
                activateTask.addOnCompleteListener(TaskCompletionListener(continuation, 0))
            }
            return readConfig()
        }
        return readConfig()
    }

    /**
     * Tries up to count times; a count of zero or less leaves state at ObjectLoadCoroutine.
     */
    suspend fun initWithRetry(count: Int) {
        state.value = ObjectLoadCoroutine
        var limit = count
        while (limit > 0) {
            try {
                val config = fetchConfig()
                CipherHolder.cipher = MultiTypeHolder(config)
                Log.d("CipherInitializer", "Initialized: ${readConfig().algorithm}")
                state.value = ReadyState
                return
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                exception.printStackTrace()
                limit -= 1
                // Only the final failure is published; earlier ones are just printed.
                if (limit == 0) {
                    state.value = InitError(exception)
                }
            }
        }
    }
}
