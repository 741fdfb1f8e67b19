package app.contract

import android.content.Context
import android.content.Intent
import result.ActivityResult

/**
 * An [ActivityResultContract] that takes an [Intent] as input and uses it unchanged.
 */
class IntentResultContract : ActivityResultContract<Intent, ActivityResult>() {
    override fun createIntent(
        context: Context,
        input: Intent,
    ): Intent {
        // The caller's intent is launched as is, with no extras or flags added.
        return input
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): ActivityResult {
        // The result code and data pass through uninterpreted.
        return ActivityResult(resultCode, intent)
    }
}
