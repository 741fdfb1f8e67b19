package app.main

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.MainActivity
import kotlinx.coroutines.launch
import util.FeatureIntents

/**
 * Class to execute various tasks on the [MainActivity].
 */
class MainActivityTask(
    private val activity: MainActivity,
    private val mode: Int,
) : Function0<Any> {
    /**
     * [0] Returns the navigation host controller.
     * [1] Checking for updates.
     * [2] Start update installation.
     * [else] Open feature activity.
     */
    override fun invoke(): Any {
        // Only mode 0 returns a value; all other modes fall through and return Unit, so callers
        // cast the result only for mode 0.
        activity.run {
            when (mode) {
                // Requires the nav host container to hold a NavHostFragment; the cast throws
                // otherwise.
                0 -> return (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController


                1 -> lifecycleScope.launch { updateManager.checkForUpdate(updateLauncher) }

                2 -> updateManager.appUpdateManager.completeUpdate()

                else -> {
                    // Any mode other than 0–2 opens the feature screen and finishes this activity.
                    activity.startActivity(FeatureIntents.create(activity, false, 6))
                    finish()
                }
            }

        }
        return Unit
    }
}
