/*
 * Keeps App.isOpenAdBlocked in step with navigation, judged from controller.currentDestination
 * rather than the destination argument. On the splash or purchase screen, the flag is set at once.
 * Anywhere else, q1_2.n is called and the flag is cleared 500 ms later.
 */
package app.main


import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.q1_2
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.mirator.galnorio.App
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.MainActivity

/**
 * Listener for navigation changes.
 */
class MainNavListener(
    private val activity: MainActivity
) : NavController.OnDestinationChangedListener {

    /**
     * The handler sits on the main looper, so the delayed reset runs on the UI thread. Because one
     * instance is shared across calls, removeCallbacksAndMessages can cancel a reset that is still
     * pending.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Everywhere except the splash and purchase screens.
        if (controller.currentDestination?.id != R.id.splash_fragment &&
            controller.currentDestination?.id != R.id.parentPurchaseFragment) {
            Log.d(activity.tag, "inter: ")
            q1_2.n(activity) {}
        }

        if (controller.currentDestination?.id == R.id.splash_fragment || controller.currentDestination?.id == R.id.parentPurchaseFragment) {
            // Without this, leaving home and opening purchase 200 ms later would let the earlier
            // queued reset clear the flag at 500 ms.
            handler.removeCallbacksAndMessages(null)
            App.isOpenAdBlocked = true
        } else {
            // Each non-blocked destination queues one more reset, and these are not removed here,
            // so several can be pending at once.
            handler.postDelayed({
                App.isOpenAdBlocked = false
            }, 500)
        }
    }
}
