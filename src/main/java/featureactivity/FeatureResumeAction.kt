package featureactivity

import permission.PermissionRequestState
import session.SessionState

/**
 * Posted by FeatureActivity.onResume: kind 0 consumes the permission-request flag, any other kind
 * the pending session resume.
 */
class FeatureResumeAction(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> PermissionRequestState.confirmed = false
            else -> SessionState.resumePending = false
        }
    }
}
