package app.main

import com.mirator.galnorio.ui.MainActivity

/**
 * Coroutine to check for app updates.
 */
suspend fun checkForUpdate(context: MainActivity) = context.run {
    // Runs the update check with the activity's own update launcher.
    updateManager.checkForUpdate(updateLauncher)
}
