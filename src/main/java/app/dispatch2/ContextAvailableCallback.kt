package app.dispatch2

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener

/**
 * Injects the activity's members as soon as its context is available, before onCreate's body
 * runs. Kind 0 serves FeatureActivity, kind 2 MainActivity.
 */
class ContextAvailableCallback(
    private val activity: FeatureActivityBase,
    private val kind: Int,
) : OnContextAvailableListener {
    override fun onContextAvailable(context: Context) {
        activity.injectDependencies()
    }
}
