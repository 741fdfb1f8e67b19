/*
 * Sends a bitmap to the segmentation API and turns the JSON reply into SegmentedModel entries
 * appended to redoPaths, then maps layers on the main thread. Each base64 mask becomes a mutable
 * ARGB bitmap with dark pixels cleared and is paired with a bounding box.
 */
package app.editor.task

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import app.segmentation.SegmentedModel
import app.upload.BitmapBytes
import errors.ErrorState
import app.flow.observer.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import segmentation.ObjectSegmentationResponse
import java.util.Base64
import kotlin.math.roundToInt

suspend fun GalnoRioViewModel.loadMaskItems(bitmap: Bitmap) {
    val result = inferenceApi.segment(bitmap)
    // On failure, progress is hidden and an error event with code 1 is posted on the main thread;
    // redoPaths is untouched.
    if (result.isFailure) withContext(Dispatchers.Main) {
        hideProgress()
        errorEvent.value = Event(ErrorState(result.exceptionOrNull(), 1))
    } else {
        result.getOrNull()?.let {decodedString ->
            json.decodeFromString(ObjectSegmentationResponse.serializer(), decodedString).run {
                var obIndex = 0

                masks?.forEach {
                    // java.util.Base64 exists only from API 26 (O); older devices use Android's
                    // own decoder.
                    val decodedBytes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Base64.getDecoder().decode(it) else android.util.Base64.decode(it, android.util.Base64.DEFAULT)
                    val mask = BitmapBytes.decodeBitmap(decodedBytes).copy(Bitmap.Config.ARGB_8888, true)

                    val width = mask.width
                    val height = mask.height

                    val pixelArray = IntArray(width * height)
                    mask.getPixels(pixelArray, 0, width, 0, 0, width, height)

                    for (i in pixelArray.indices) {
                        val pixel = pixelArray[i]
                        // Thresholding on the red channel: a pixel with red 99 becomes fully
                        // transparent, one with red 100 keeps its colour.
                        if (Color.red(pixel) < 100) {
                            pixelArray[i] = Color.TRANSPARENT
                        }
                    }

                    mask.setPixels(pixelArray, 0, width, 0, 0, width, height)

                    // For a 2000 px wide photo and a 500 px wide mask this gives 4.0; each mask
                    // overwrites the previous value.
                    zoomLevel = bitmap.width.toFloat() / mask.width

                    // obIndex pairs the nth mask with bboxs[n]; after the increment,
                    // instanceNumber counts from 1.
                    val rectList = bboxs!![obIndex++]
                    val rect = Rect(
                        rectList[0].toDouble().roundToInt(),
                        rectList[1].toDouble().roundToInt(),
                        rectList[2].toDouble().roundToInt(),
                        rectList[3].toDouble().roundToInt()
                    )

                    val segmentedModel = SegmentedModel(mask, rect, instanceNumber = obIndex)
                    redoPaths.add(segmentedModel)
                }
            }
            withContext(Dispatchers.Main) {
                mapLayers()
            }
        }
    }
}
