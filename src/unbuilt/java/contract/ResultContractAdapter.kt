/*
 * Each of the three overrides switches on mode, and mode must agree with the generic types. Mode 0
 * expects a Uri input and gives a Boolean output. Any other mode expects a k_2 input and returns
 * what l4.a_2 builds. An input of the wrong type fails with ClassCastException in createIntent.
 */
package contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import androidx.fragment.app.FragmentManager
import l4.k_2
import app.contract.b_2

/**
 * Contract that takes a picture into the given [Uri] (mode 0)
 * or launches an intent sender request (any other mode).
 */
class ResultContractAdapter<I, O>(val mode: Int) : b_2<I, O>() {
    override fun createIntent(context: Context, input: I): Intent {
        when (mode) {
            0 -> {
                val targetUri = input as Uri
                // EXTRA_OUTPUT names where the camera writes the image, and the grant flags let
                // the receiving app read and write that Uri.
                return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, targetUri)
                    .apply {
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    }
            }
            else -> {
                var request = input as k_2
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                val fillInIntent = request.c
                if (fillInIntent != null) {
                    // The options bundle moves from the intent in request.c onto the outer intent
                    // and is removed from the inner one, so it is carried only once.
                    val optionsBundle = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                    if (optionsBundle != null) {
                        intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", optionsBundle)
                        fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                        // This flag is checked only when the bundle was present, so a request
                        // without a bundle is forwarded unchanged.
                        if (fillInIntent.getBooleanExtra("androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            // Rebuild the request without its fill-in intent
                            request = k_2(request.b, null, request.d, request.f)
                        }
                    }
                }
                intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request)
                // Logs only when FragmentManager verbose logging is enabled.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "CreateIntent created the following intent: $intent")
                }
                return intent
            }
        }
    }

    /**
     * Mode 0 never answers synchronously, so every launch starts the camera.
     */
    override fun getSynchronousResult(context: Context, input: I): m4.a_2<O>? {
        return when (mode) {
            0 -> null
            else -> super.getSynchronousResult(context, input)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): O {
        return when (mode) {
            // Only RESULT_OK gives true; cancellation or any other code gives false.
            0 -> (resultCode == Activity.RESULT_OK) as O
            else -> l4.a_2(resultCode, intent) as O
        }

    }
}
