/*
 * Runs one deferred action chosen by kind, casting an untyped target to the type that kind expects
 * and applying a Boolean flag to it. Kind 0 toggles the compare view's hint, and kinds 1 and 2
 * pass target and flag unchanged to static helpers. Kind 3 updates a player's enabled state, and
 * any other kind treats target as a View and asks for the soft keyboard.
 */
package app.tasks

import ai.prinolix.photoeditor.custom.compare.CompareContainer
import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.util2.KeyboardController
import app.util2.KeyboardControllers
import com.applovin.impl.q1_2
import com.applovin.impl.sg_2
import compat.SystemServices
import media.PlayerHolder
import player.EnabledChangedEvent
import player.PlayerFacade

class ActionRunnable(
    private val kind: Int,
    private val target: Any?,
    private val flag: Boolean,
): Runnable {
    override fun run() {
        when(kind) {
            0 -> (target as CompareContainer).compareView?.setShowHint(flag)
            1 -> q1_2.a_2.g(target as q1_2.a_2?, flag)
            2 -> sg_2.i(target as sg_2?, flag)
            3 -> {
                val player = ((target as PlayerHolder).player as PlayerFacade).impl
                // Comparing first means that repeated posts with the same flag send no duplicate
                // event.
                if (player.enabled != flag) {
                    player.enabled = flag
                    // Sends event 23 with the new flag to the listeners
                    player.listeners.sendEvent(23, EnabledChangedEvent(flag, 1))
                }
            }
            else -> {
                val view = target as View
                if (flag) {
                    // Only a true flag tries a KeyboardController. With false, the code goes
                    // straight to the input method manager at the end.
                    val controller: KeyboardController?
                    if (Build.VERSION.SDK_INT < 30) {
                        // Walk up the context chain to the hosting activity
                        var context = view.context
                        // The loop stops at the first Activity or at a context that is not a
                        // wrapper. In the second case window is null and no controller is made.
                        while (context is ContextWrapper && context !is Activity) {
                            context = context.baseContext
                        }
                        val window = (context as? Activity)?.window
                        controller = if (window != null) KeyboardController(window, view) else null
                    } else {
                        controller = KeyboardControllers.forView(view)
                    }
                    if (controller != null) {
                        controller.impl.showKeyboard()
                        // Returning here skips the input method manager once a controller has
                        // handled the request.
                        return
                    }
                }
                // Fallback: ask the input method manager directly
                SystemServices.get(view.context, InputMethodManager::class.java).showSoftInput(view, 1)
            }
        }
    }
}
