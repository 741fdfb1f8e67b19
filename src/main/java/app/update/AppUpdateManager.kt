package app.update

import android.content.Context

import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.ActivityResultLauncher

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

import com.google.android.play.core.install.model.UpdateAvailability

import remoteconfig.RemoteConfigManager

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.asStateFlow

import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.flow.update






import ai.prinolix.cipher.await

class AppUpdateManager(
    val context: Context,
    remoteConfig: RemoteConfigManager
) {

    // Play's update manager for this app.
    val appUpdateManager = AppUpdateManagerFactory.create(context.applicationContext ?: context)

    // Update type: 1 when the remote force update version code is at least 144, else 0.
    val forceUpdate = if (remoteConfig.remoteConfig.getLong("force_update_version_code") >= 144) 1 else 0

    val statusFlow: MutableStateFlow<AppUpdateStatus> = MutableStateFlow(UpdateStatus.PENDING)

    val status = statusFlow.asStateFlow()

    suspend fun checkForUpdate(callback: ActivityResultLauncher<IntentSenderRequest>?) {
        // Resets to PENDING so observers never see the previous check's result while this one
        // runs.
        setStatus(UpdateStatus.PENDING)
        val listener = InstallStateListener(this)
        // Each check registers a new listener instance on the shared client.
        synchronized(appUpdateManager) {
            appUpdateManager.registerListener(listener)
        }
        try {
            val task = appUpdateManager.appUpdateInfo
            val result: AppUpdateInfo = task.await()
            val available =
                result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE // Returns true if availability is "Update Available".
            // AVAILABLE is published even when no update flow is launched below.
            setStatus(if (available) UpdateStatus.AVAILABLE else NoUpdate)
            // Whether the update info offers an intent for the selected update type.
            val allowed = when (forceUpdate) {
                0 -> result.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                1 -> result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                else -> {
                    setStatus(NoUpdate)
                    false
                }
            }
            // Update options for the selected update type.
            val options = AppUpdateOptions.newBuilder(forceUpdate).setAllowAssetPackDeletion(false).build()
            if (
                available &&
                allowed
            ) {
                // Play refuses to launch the flow twice for the same update info; a null callback
                // only updates status.
                if (callback != null) {
                    appUpdateManager.startUpdateFlowForResult(result, callback, options)
                }
            }
        } catch (error: Throwable) {
            // Cancellation propagates to the caller; every other throwable ends the status in
            // Failed instead of reaching the caller.
            if (error is CancellationException) throw error
            setStatus(Failed("Something went wrong, update check failed!"))
        }
    }

    fun setStatus(status: AppUpdateStatus) = statusFlow.update { status }
}
