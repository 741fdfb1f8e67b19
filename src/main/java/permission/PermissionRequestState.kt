package permission

/**
 * Set just before a storage permission request; FeatureActivity.onResume sees it when the
 * permission dialog closes.
 */
object PermissionRequestState {
    @JvmField
    var confirmed = false
}
