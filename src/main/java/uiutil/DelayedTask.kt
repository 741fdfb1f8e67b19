package uiutil

import android.content.Context
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows [messageRes] as a hint over the task bar once the screen has settled (after a short
 * delay), while the task bar is still attached.
 */
fun launchDelayedTask(taskBar: ViewDataBinding, context: Context, scope: CoroutineScope, messageRes: Int) {
    scope.launch {
        delay(HINT_DELAY_MS)
        if (taskBar.root.isAttachedToWindow || taskBar.root.parent != null) {
            Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
        }
    }
}

private const val HINT_DELAY_MS = 500L
