package app.update

import android.content.Context

import activityresult.IntentSenderRequest
import activityresult.ResultLauncher

import appupdate.AppUpdateClient
import appupdate.AppUpdateInfo
import appupdate.AppUpdateOptions
import appupdate.ManagerHolder

import component.ComponentBuilder

import remoteconfig.RemoteConfigManager

import di.UpdateComponent

import flow.MutableStateFlow
import flow.ReadOnlyStateFlow
import flow.update

import modules.ContextModule

import provider.SingletonProvider

import stateflow.StateFlows

import tasks.await

class AppUpdateManager(
    val context: Context,
    remoteConfig: RemoteConfigManager
) {

    // Shared update manager, created once and reused afterwards.
    val appUpdateManager = (synchronized(ManagerHolder::class.java) {
        // The holder is built once under the class lock, so concurrent managers share one
        // component.
        if (ManagerHolder.instance == null) {
            val builder = ComponentBuilder()
            // Prefers the application context so the shared holder does not keep the caller's
            // context.
            val applicationContext = context.applicationContext ?: context
            val module = ContextModule(
                applicationContext,
                2
            )
            builder.contextModule = module
            ManagerHolder.instance = UpdateComponent(module)
        }
        ManagerHolder.instance
    }.managerProvider as SingletonProvider).get() as AppUpdateClient

    // Update type: 1 when the remote force update version code is at least 144, else 0.
    val forceUpdate = if (remoteConfig.values.getLong("force_update_version_code") >= 144) 1 else 0

    val statusFlow: MutableStateFlow<AppUpdateStatus> = StateFlows.create(UpdateStatus.PENDING)

    val status = ReadOnlyStateFlow(statusFlow)

    suspend fun checkForUpdate(callback: ResultLauncher?) {
        // Resets to PENDING so observers never see the previous check's result while this one
        // runs.
        setStatus(UpdateStatus.PENDING)
        val listener = InstallStateListener(this)
        // Each check registers a new listener instance on the shared client.
        synchronized(appUpdateManager) {
            appUpdateManager.listenerRegistry.register(listener)
        }
        try {
            val task = appUpdateManager.getAppUpdateInfo()
            val result = task.await() as AppUpdateInfo
            val available =
                result.updateAvailability == 2 // Returns true if availability is "Update Available".
            // AVAILABLE is published even when no update flow is launched below.
            setStatus(if (available) UpdateStatus.AVAILABLE else NoUpdate)
            // Whether the update info offers an intent for the selected update type.
            val allowed = when (forceUpdate) {
                0 -> result.flexibleUpdateIntent != null
                1 -> result.immediateUpdateIntent != null
                else -> {
                    setStatus(NoUpdate)
                    false
                }
            }
            // Update options for the selected update type.
            val options = AppUpdateOptions(forceUpdate, false)
            if (
                available &&
                allowed
            ) {
                // The used flag stops the same update info from launching the flow twice; a null
                // callback only updates status.
                if (callback != null && result.pendingIntentFor(options) != null && !result.used) {
                    result.used = true
                    // Safe to dereference, since the condition above checked for a non-null
                    // intent.
                    val intentSender = result.pendingIntentFor(options).getIntentSender()
                    callback.launch(IntentSenderRequest(intentSender, null, 0, 0))
                }
            }
        } catch (error: Throwable) {
            // Catches every throwable, so the status always ends in Failed instead of the
            // exception reaching the caller.
            setStatus(Failed("Something went wrong, update check failed!"))
        }
    }

    fun setStatus(status: AppUpdateStatus) = statusFlow.update { status }
}
