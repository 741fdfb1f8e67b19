/*
 * Handles each value from a Flow by `index`, through two `when` blocks that run one after the
 * other. Index 0 writes a Boolean to EditorViewModel.processingState, and index 1 drives a
 * discount dialog countdown. Indices 2 to 4 forward the value to a channel, drain a stream or
 * store a payload. Every other index treats the value as an update state shown on MainActivity.
 * Indices 0 and 1 hit only empty branches in the second block.
 */
package app.dialog

import app.discount.DiscountDialogFragment
import app.discount.UiState
import app.discount.timer.TimerFinished
import app.discount.timer.TimerRunning
import ck.Payload
import ck.PayloadHolder
import com.mirator.galnorio.ui.MainActivity
import app.stream.StreamDone
import app.stream.StreamSession
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import splash.UpdateDownloaded
import splash.UpdateError
import splash.UpdateState

/** Flow collector whose handling of each value depends on [index]. */

class ShareEventCollector(private val target: Any, private val index: Int): FlowCollector<Any?>{
    override suspend fun emit(value: Any?){
        when (index) {
            0 -> {
                (target as EditorViewModel).processingState.value = value as Boolean
            }

            1 -> {
                val state = value as UiState
                when (state.timerState) {
                    TimerFinished -> {
                        val target = target as DiscountDialogFragment
                        // Dismissing only while the fragment is added and its state is not saved
                        // avoids calling dismiss on a detached dialog, or after
                        // onSaveInstanceState, where a fragment transaction would throw
                        // IllegalStateException.
                        if (target.isAdded && !target.isStateSaved) target.dismiss()
                    }
                    is TimerRunning -> {
                        val target = target as DiscountDialogFragment
                        // Example: millis 125500 gives 125 whole seconds, so minutes 2 and seconds
                        // 5, shown as "02" and "05".
                        val (minutes, seconds) = state.timerState.run {
                            when (this) {
                                is TimerRunning ->
                                    (millis / 1000).run { Pair(first = this / 60, second = this % 60) }
                                else -> Pair(first = 0L, second = 0L)
                            }
                        }
                        target.binding?.apply {
                            // "%02d" pads to at least two digits, so 100 minutes or more print
                            // three digits.
                            minutesText.text = "%02d".format(minutes)
                            secondsText.text = "%02d".format(seconds)
                        }
                    }
                    else -> {}
                }
            }
        }
        when(index){
            0 -> {}
            1 -> {}
            // `send` suspends while the channel is full, which also suspends this emit and the
            // upstream flow.
            2 ->{ (target as ProducerScope<Any?>).send(value) }
            3 -> {
                val stream = target as StreamSession
                // The drain runs only while the session is not yet StreamDone, so values after
                // completion do nothing.
                if (stream.state.current() !is StreamDone) stream.drain(true)
            }
            4 -> {
                target as PayloadHolder
                // Each emission overwrites the previously stored Payload.
                target.ref.set(value as Payload)
            }
            else ->{
                // Any index outside 0 to 4 lands here, and the value must be an UpdateState or the
                // cast throws.
                val updateInfo = value as UpdateState
                (target as MainActivity).apply {
                    when(updateInfo){
                        is UpdateError ->{
                            val message =  updateInfo.message
                            // An error shows its own message and duration, with a Retry action
                            // that calls checkForUpdate.
                            showMessage(
                                name = message,
                                actionString = "Retry",
                                infiniteDuration = updateInfo.infiniteDuration,
                                onActionPerformed = { checkForUpdate() } )
                        }
                        UpdateDownloaded ->{
                            // The Install action installs the update, then unregisters `this`, the
                            // MainActivity apply receiver, from mActivityUpdateManager.
                            showMessage(
                                name = "Update Downloaded",
                                actionString = "Install",
                                infiniteDuration =  true,
                                onActionPerformed = { (application as IMainActivityDelegate).delegate().installUpdate(); mActivityUpdateManager.removeUpdateListener(this)})
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
