package app.detection

import android.graphics.Rect
import com.google.mlkit.vision.text.Text

/**
 * Receives a text-recognition result. Kind 0 hands the bounding boxes of the recognised text
 * blocks, in reading order, to [callback]; blocks without a box are skipped.
 */
class DetectionResultCallback(
    val kind: Int,
    val callback: (Any?) -> Any?,
) : (Text) -> Unit {

    override fun invoke(result: Text) {
        when (kind) {
            0 -> {
                val rects: List<Rect> = result.textBlocks.mapNotNull { it.boundingBox }
                callback(rects)
            }
            else -> callback(result)
        }
    }
}
