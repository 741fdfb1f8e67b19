/*
 * Runs measurement registration, deletion and status calls on background IO coroutines and returns
 * each result to the caller as a future. The companion factory builds a client only when the
 * device and AdServices version allow it. Each instance method then forwards its argument
 * unchanged to the held manager inside a newly launched job and converts that job with asFuture.
 * The held manager is the only state, so calls need no set order.
 */
package measurement

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.InputEvent
import adservices.AdServicesVersion
import app.imageutils.asFuture
import app.removal.launch
import app.support.CoroutineScope
import dispatch.Dispatchers
import future.ResultFuture
import measurementapi.DeletionRequest
import measurementapi.MeasurementManagerApi
import measurementapi.WebSourceRequest
import measurementapi.WebTriggerRequest

class MeasurementClient(
    private val mMeasurementManager: MeasurementManagerApi
) {

    /**
     * Returns null below Android R, where the version counts as 0, or when the AdServices version
     * is under 5.
     */
    companion object {
        @JvmStatic
        fun create(context: Context): MeasurementClient? {
            // This value is only written to the debug log; the decision below reads
            // currentVersion.
            val adVersion =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    AdServicesVersion.version()
                } else {
                    0
                }
            Log.d("MeasurementManager", "AdServicesInfo.version=$adVersion")
            // Example: on API 29 the check fails, currentVersion is 0, no manager is built and
            // create returns null.
            val currentVersion =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    AdServicesVersion.version()
                } else {
                    0
                }
            val measurementManager: MeasurementManagerApi? =
                if (currentVersion >= 5) MeasurementManagerApi(context) else null
            if (measurementManager != null) {
                return MeasurementClient(measurementManager)
            }
            return null
        }
    }
    /**
     * A null inputEvent is passed through to the manager as is.
     */
    fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    ): ResultFuture<Unit> {
        // Each call starts in a new IO scope; the returned future follows that launched job.
        val context = CoroutineScope(Dispatchers.IO).launch {
            mMeasurementManager.registerSource(attributionSource, inputEvent)
        }
        return context.asFuture()
    }

    /**
     * The trigger URI reaches the manager unchanged; nothing waits here, so the future reports
     * when the launched job ends.
     */
    fun registerTrigger(trigger: Uri): ResultFuture<Unit> {
        val context = CoroutineScope(Dispatchers.IO).launch {
            mMeasurementManager.registerTrigger(trigger)
        }
        return context.asFuture()
    }

    fun registerWebSource(request: WebSourceRequest): ResultFuture<Unit> {
        val context = CoroutineScope(Dispatchers.IO).launch {
            mMeasurementManager.registerWebSource(request)
        }
        return context.asFuture()
    }

    fun registerWebTrigger(request: WebTriggerRequest): ResultFuture<Unit> {
        val context = CoroutineScope(Dispatchers.IO).launch {
            mMeasurementManager.registerWebTrigger(request)
        }
        return context.asFuture()
    }

    /**
     * Deletion follows the same launch-and-wrap path as registration, so it does not block the
     * caller.
     */
    fun deleteRegistrations(deletionRequest: DeletionRequest): ResultFuture<Unit> {
        val context = CoroutineScope(Dispatchers.IO).launch {
            mMeasurementManager.deleteRegistrations(deletionRequest)
        }
        return context.asFuture()
    }

    fun getMeasurementApiStatus(): ResultFuture<Int> {
        val context = CoroutineScope(Dispatchers.IO).launch {
            // The future is typed Int, built from the launched job.
            mMeasurementManager.getStatus()
        }
        return context.asFuture()
    }
}
