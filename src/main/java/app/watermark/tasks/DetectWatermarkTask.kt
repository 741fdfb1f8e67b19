package app.watermark.tasks

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import android.graphics.Bitmap
import app.detection.DetectionResultCallback
import app.logging.Logger2.Companion.logDebug
import logging.Logger
import app.detection.SuccessListenerAdapter
import app.gallery.UiCallback
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/**
 * Detect watermarks in a bitmap.
 */
class DetectWatermarkTask(
    private val inputBitmap: Bitmap,
    private val fragment: WatermarkFragment
) {

    suspend fun detect() {
        Logger.tag("WatermarkFragmentTAG")
        logDebug()
        val bitmap = inputBitmap
        val resultCallBack = UiCallback(
            fragment, 7,
            bitmap
        )

        // Build the detector client
        val client = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
        val image = InputImage.fromBitmap(bitmap, 0)
        fragment.watermarkViewModel.onDetectionStarted()
        // A closed detector, or an image either of whose dimensions is under 32, gives a failed
        // task instead of a detection run.
        val task = client.process(image)
        val successCallback = DetectionResultCallback(0, resultCallBack)
        // A success listener is attached, and detection results reach resultCallBack through
        // DetectionResultCallback. The client is closed once the task completes.
        task.addOnSuccessListener(SuccessListenerAdapter(successCallback))
        task.addOnCompleteListener { client.close() }
    }

}
