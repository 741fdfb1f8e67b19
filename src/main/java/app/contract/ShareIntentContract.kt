package app.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the system share sheet for an image content uri (ACTION_SEND of any image type, read permission
 * granted); the result is whether the sheet closed with RESULT_OK.
 */
class ShareIntentContract : androidx.activity.result.contract.ActivityResultContract<Uri?, Boolean>() {
    override fun createIntent(context: Context, input: Uri?): Intent {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, input)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        return Intent.createChooser(send, null)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean = resultCode == Activity.RESULT_OK
}
