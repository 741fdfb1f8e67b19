package app.watermark.tasks

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import android.graphics.Bitmap
import android.os.SystemClock
import androidx.appcompat.widget.q2_2
import app.detection.DetectionResultCallback
import app.detection.SuccessListenerAdapter
import app.gallery.UiCallback
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import app.removal.e7_2
import app.removal.j7_2
import app.removal.k7_2
import app.removal.p7_2
import app.removal.pa_2
import app.removal.sa_2
import app.removal.ua_2
import app.support.ae_2

/**
 * Detect watermarks in a bitmap.
 */
class DetectWatermarkTask(
    private val inputBitmap: Bitmap,
    private val fragment: WatermarkFragment
) {

    suspend fun detect() {
        pr.b_2.a.c("WatermarkFragmentTAG")
        pr.a_2.a()
        val bitmap = inputBitmap
        val resultCallBack = UiCallback(
            fragment, 7,
            bitmap
        )

        // Build the detector client
        val options = wk.a_2.c
        val factory = qk.g_2.c().a(vk.h_2::class.java) as vk.h_2
        val detectorBase = factory.a.j(options) as vk.b_2
        var executor: Executor? = options.b
        val executors = factory.b
        // An executor set in the options takes precedence over the factory's default.
        if (executor == null) {
            executor = executors.a.get() as Executor
        }
        val detectorOptions = ae_2.r(options.b())
        val client: tk.a_2 = vk.a_2(detectorBase, executor, detectorOptions, options)

        // The elapsed time covers image construction and logger setup, and it is logged below.
        val startTime = SystemClock.elapsedRealtime()
        val image = sk.a_2(bitmap)
        val height = bitmap.height
        val width = bitmap.width
        val allocationByteCount = bitmap.allocationByteCount
        val loggerClass = ua_2::class.java
        val logger = synchronized(loggerClass) {
            // Both bits are set, so the missing-properties branch never throws here.
            val setFlags = (1 or 2).toByte()
            if (setFlags.toInt() != 3) {
                val builder = StringBuilder()
                if ((setFlags.toInt() and 1) == 0) {
                    builder.append(" enableFirelog")
                }
                if ((setFlags.toInt() and 2) == 0) {
                    builder.append(" firelogEventType")
                }
                throw IllegalStateException("Missing required properties:" + builder.toString())
            }
            val loggerOptions = pa_2("vision-common", true, 1)
            synchronized(loggerClass) {
                // One shared ua_2.a instance is created on first use under the class lock and
                // reused afterwards.
                if (ua_2.a == null) {
                    ua_2.a = wf.v_2(1)
                }
                ua_2.a.j(loggerOptions) as sa_2
            }
        }
        val elapsed = SystemClock.elapsedRealtime() - startTime
        val logEventType = p7_2.INPUT_IMAGE_CONSTRUCTION
        val now = SystemClock.elapsedRealtime()
        val lastLogTimes = logger.i
        // Log this event at most once every 30 seconds
        if (lastLogTimes[logEventType] == null || now - (lastLogTimes[logEventType] as Long) > TimeUnit.SECONDS.toMillis(30L)) {
            lastLogTimes[logEventType] = now
            val imageInfo = oi.d_2(9)
            imageInfo.c = e7_2.BITMAP
            imageInfo.b = j7_2.BITMAP
            // The masks keep logged values non-negative. For example, a 4000x3000 bitmap at 4
            // bytes per pixel logs 48,000,000 unchanged.
            imageInfo.d = allocationByteCount and 0x7fffffff
            imageInfo.f = height and 0x7fffffff
            imageInfo.e = width and 0x7fffffff
            imageInfo.a = elapsed and 0x7fffffffffffffffL
            imageInfo.g_4 = 0 and 0x7fffffff
            val imageInfoEvent = k7_2(imageInfo)
            val eventBuilder = q2_2()
            eventBuilder.c = imageInfoEvent
            val logEvent = bc.s_2(eventBuilder)
            val resultTask = logger.e
            // If logger.e has not succeeded, a value derived from logger.g is used instead.
            val resultString = if (resultTask.isSuccessful) resultTask.result as String else te.k_2.c.a(logger.g)
            val sharedState = qk.f_2.b
            qk.m_2.INSTANCE.execute(s4.g_2(logger, logEvent, logEventType, resultString, 8, 0))
        }

        // The check runs under the client lock, so closing cannot interleave. A closed detector,
        // or an image either of whose dimensions is under 32, gives a failed task instead of a
        // detection run.
        val task: Task<*> = synchronized(client) {
            if (client.b.get()) {
                Tasks.forException<Any>(mk.a_2("This detector is already closed!", 14))
            } else if (image.b >= 32 && image.c >= 32) {
                client.c.c(client.f, ce.c0_2(client, 10, image), client.d.token)
            } else {
                Tasks.forException<Any>(mk.a_2("InputImage width and height should be at least 32!", 3))
            }
        }
        val successCallback = DetectionResultCallback(0, resultCallBack)
        // Only a success listener is attached, and detection results reach resultCallBack through
        // DetectionResultCallback.
        task.addOnSuccessListener(SuccessListenerAdapter(successCallback))
    }

}
