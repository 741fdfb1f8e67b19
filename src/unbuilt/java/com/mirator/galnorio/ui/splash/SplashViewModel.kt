package com.mirator.galnorio.ui.splash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import data.Repository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import startup.Initializer
import startup.InitializerState
import update.UpdateManager
import update.UpdateState

internal class SplashViewModel(
    private val initializer: Initializer,
    repository: Repository,
    private val updateManager: UpdateManager
) : ViewModel() {

    private val mutableFirstTime = MutableStateFlow(false)
    val firstTime = mutableFirstTime.asLiveData()

    private val updateState: Flow<UpdateState> = updateManager.state
    private val initializerState: Flow<InitializerState> = initializer.events

    val successFlow = initializerState.map { it is InitializerState.Success }.asLiveData()

    val failureFlow = initializerState.map { it is InitializerState.Failure }.asLiveData()

    /**
     * True only when the initializer is Done and no update is available, or an update failed or is
     * downloading with cyclesCount still 0; other update states give false.
     */
    val isSuccess = initializerState.combine(updateState) { state, update ->

        state is InitializerState.Done && when (update) {
            is UpdateState.Unavailable -> true

            is UpdateState.Failed -> updateManager.cyclesCount == 0

            is UpdateState.Downloading -> updateManager.cyclesCount == 0

            else -> false
        }

    }.asLiveData()

    /**
     * A default Channel has no buffer: each send waits for a receiver, and each event reaches only
     * one collector.
     */
    private val channel = Channel<Any>()
    val sharedEvents = channel.receiveAsFlow()

    init {

        // The stored first-time flag is read, but its value is not applied.
        repository.preferences.getBoolean("app_first_time", true)

        // Start the initialization.
        viewModelScope.launch {
            // Cancelled with viewModelScope if the ViewModel is cleared first.
            initializer.initialize()
        }
    }

}
