package com.mirator.galnorio.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.rating.RatingPreferences
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.cipher.CipherInitializer
import app.cipher.InitError
import app.cipher.InitResult
import app.cipher.ObjectLoadCoroutine
import app.cipher.ReadyState
import app.update.AppUpdateManager
import app.update.AppUpdateStatus
import app.update.Failed
import app.update.NoUpdate
import app.update.UpdateStatus
import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.StateFlow

internal class SplashViewModel(
    private val initializer: CipherInitializer,
    repository: RatingPreferences,
    private val updateManager: AppUpdateManager
) : ViewModel() {

    private val mutableFirstTime = MutableStateFlow(false)
    val firstTime = mutableFirstTime.asLiveData()

    private val updateState: Flow<AppUpdateStatus> = updateManager.status
    private val initializerState: Flow<InitResult> = initializer.store

    val successFlow = initializerState.map { it is ReadyState }.asLiveData()

    val failureFlow = initializerState.map { it is InitError }.asLiveData()

    /**
     * True only when the initializer is ready and no update is available, or the update check
     * failed or a flexible update is downloading; other update states give false.
     */
    val isSuccess = initializerState.combine(updateState) { state, update ->

        state is ReadyState && when (update) {
            NoUpdate -> true

            is Failed -> true

            UpdateStatus.DOWNLOADING -> true

            else -> false
        }

    }.asLiveData()

    /**
     * A default Channel has no buffer: each send waits for a receiver, and each event reaches only
     * one collector.
     */
    private val channel = Channel<Any>()
    val sharedEvents = channel.receiveAsFlow()

    /**
     * The initialisation state, as MainActivity observes it.
     */
    val state: StateFlow<InitResult> = initializer.store

    /**
     * Bound by fragment_splash: loading while an attempt runs, error after the last failed try.
     */
    val isLoading: LiveData<Boolean> = initializerState.map { it is ObjectLoadCoroutine }.asLiveData()

    val isError: LiveData<Boolean> = failureFlow

    private val mutableRetrying = MutableStateFlow(false)

    /**
     * True while an initialisation started by retry() runs.
     */
    val isRetrying: LiveData<Boolean> = mutableRetrying.asLiveData()

    /**
     * Starts the initialisation again (the error view's button).
     */
    fun retry() {
        mutableRetrying.value = true
        viewModelScope.launch {
            initializer.initWithRetry(3)
            mutableRetrying.value = false
        }
    }

    init {

        // The stored first-time flag is read and applied.
        mutableFirstTime.value = repository.preferences.getBoolean("app_first_time", true)

        // Start the initialization.
        viewModelScope.launch {
            // Cancelled with viewModelScope if the ViewModel is cleared first.
            initializer.initWithRetry(3)
        }
    }

}
