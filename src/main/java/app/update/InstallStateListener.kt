/*
 * Passes each Play install-state change to the owning manager's status flow by mapping the numeric
 * install status to an update status; checkForUpdate registers an instance before it requests
 * update info.
 */
package app.update

import com.google.android.play.core.install.InstallState

import com.google.android.play.core.install.InstallStateUpdatedListener

class InstallStateListener(
    val owner: AppUpdateManager
) : InstallStateUpdatedListener {

    override fun onStateUpdate(state: InstallState) {
        with(owner) {
            // Codes without a branch here, such as 3, fall through to NoUpdate, and both 0 and 10
            // give UNKNOWN.
            when (state.installStatus()) {
                0 -> setStatus(UpdateStatus.UNKNOWN)
                1 -> setStatus(UpdateStatus.DOWNLOADING)
                2 -> setStatus(InProgress)
                4 -> setStatus(UpdateStatus.INSTALLED)
                5 -> setStatus(Failed("APP Update Failed! Try Again."))
                6 -> setStatus(UpdateStatus.CANCELED)
                11 -> setStatus(UpdateStatus.DOWNLOADED)
                10 -> setStatus(UpdateStatus.UNKNOWN)
                else -> setStatus(NoUpdate)
            }
        }
    }
}
