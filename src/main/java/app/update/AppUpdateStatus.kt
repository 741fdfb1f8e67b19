package app.update

/**
 * What AppUpdateManager.status publishes about the update check and the install.
 */
interface AppUpdateStatus

/**
 * The plain states of the check and of Play's install progress.
 */
enum class UpdateStatus : AppUpdateStatus {
    PENDING,
    AVAILABLE,
    UNKNOWN,
    DOWNLOADING,
    DOWNLOADED,
    CANCELED,
    INSTALLED,
}

/**
 * No update to install.
 */
object NoUpdate : AppUpdateStatus

/**
 * Play is installing the update.
 */
object InProgress : AppUpdateStatus
