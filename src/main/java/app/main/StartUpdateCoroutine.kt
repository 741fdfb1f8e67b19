package app.main

import com.mirator.galnorio.ui.MainActivity

/**
 * Coroutine to check for app updates.
 */
suspend fun startUpdate(context: MainActivity) = context.run {
    // Same call as checkForUpdate; completing an installation goes through MainActivityTask mode
    // 2.
    updateManager.checkForUpdate(updateLauncher)
}
