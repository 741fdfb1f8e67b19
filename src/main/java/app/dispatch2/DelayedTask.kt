package app.dispatch2

import ai.prinolix.editor.feature.FeatureActivity

/**
 * Posted by FeatureNavigationListener when the editor leaves the purchase screen: lifts the
 * open-ad block the purchase screen set (FeatureActivity.storagePermissionPending).
 */
class DelayedTask(private val kind: Int) : Runnable {
    override fun run() {
        FeatureActivity.storagePermissionPending = false
    }
}
