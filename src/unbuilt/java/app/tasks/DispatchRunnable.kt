/*
 * Delivers one deferred Int to a target chosen by kind. The value can be a text color, a font
 * retrieval failure reason, a value forwarded to one of three static helpers, an audio focus
 * change or, for any other kind, a side sheet value. The side sheet call happens only when r.get()
 * yields a child. Kind 5 maps each focus change to a focus state and a player command.
 */
package app.tasks

import ai.prinolix.photoeditor.custom.compare.CompareContainer
import android.media.AudioManager
import app.support.FontCallback
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.google.android.material.sidesheet.SideSheetBehavior
import player.FocusChangeListener
import util.HashUtils

class DispatchRunnable(
    private val target: Any?,
    private val value: Int,
    private val kind: Int,
): Runnable {
    override fun run() {
        when(kind) {
            0 -> (target as CompareContainer).compareView?.setTextColor(value)
            1 -> (target as FontCallback).onFontRetrievalFailed(value)
            2 -> com.applovin.impl.adview.a_2.f(target as com.applovin.impl.adview.a_2?, value)
            3 -> com.applovin.impl.sdk.f_2.b(target as com.applovin.impl.sdk.f_2.a_2?, value)
            4 -> MaxAdPlacer.a(target as MaxAdPlacer?, value)
            5 -> {
                val audioFocusManager = (target as FocusChangeListener).manager
                when (value) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        // A duck-able loss with contentType 2 sets state 3 and leaves playback
                        // alone. So does a duck-able loss with no audioAttributes, because null
                        // differs from 1. A duck-able loss with contentType 1 takes the pause
                        // path, like a plain transient loss.
                        if (value != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && audioFocusManager.audioAttributes?.contentType != 1) {
                            // Duck, unless the content type is 1
                            audioFocusManager.setAudioFocusState(3)
                        } else {
                            // Transient loss: wait for the callback and pause
                            audioFocusManager.executePlayerCommand(0)
                            audioFocusManager.setAudioFocusState(2)
                        }
                    }
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        // On gain, the focus state is set to 1 before player command 1 is issued.
                        audioFocusManager.setAudioFocusState(1)
                        audioFocusManager.executePlayerCommand(1)
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        // Permanent loss issues player command -1 and then abandons focus, and no
                        // focus state is recorded.
                        audioFocusManager.executePlayerCommand(-1)
                        audioFocusManager.abandonAudioFocus()
                    }
                    else -> HashUtils.logValue("Unknown focus change type: ", value, "AudioFocusManager")
                }
            }
            else -> (target as SideSheetBehavior<*>).r.get()?.let { child -> target.z(child, false, value) }
        }
    }
}
