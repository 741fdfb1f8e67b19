/*
 * Turns a painted mask into an outline at half resolution, scales the outline back up, and builds
 * an inpainting task from it and the base image. When preprocessing returns a preview bitmap,
 * removal is launched in the view model scope of the screen that kind selects: 0 is the object
 * screen, 1 is the remove screen, and any other value is the watermark screen. When it returns
 * null, a fallback coroutine for that screen runs on the main thread instead. host must be the
 * fragment type matching kind, or the cast throws ClassCastException.
 */
package app.editor.task

import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import android.graphics.Bitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import app.imageutils.ImageUtils
import app.removal.preProcessMask
import app.remover.model.DoInPaintTask
import geometry.BaseDimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.remove.RemoveImageJob
import app.remove.RemovePreviewCoroutine
import app.watermark.tasks.ProcessImageRemoverJob
import app.watermark.tasks.ShowSelectToastCoroutine

class MaskProcessingCoroutine(private val host: Fragment, private val scope: CoroutineScope, private val kind: Int) : suspend (Bitmap, Bitmap) -> Unit {
    override suspend fun invoke(maskBitmap: Bitmap, baseBitmap: Bitmap) {
        // Integer halving means a 1000x800 mask is read at 500x400, so the array below holds
        // 200000 pixels.
        val maskBitmapNewScaled: Bitmap = ImageUtils.scaleBitmapToFit(
            maskBitmap,
            BaseDimensions(maskBitmap.width / 2, maskBitmap.height / 2),
            false
        )
        // The array size is height times width, and the stride passed equals the width, so rows
        // are packed with no gaps.
        val pixels = IntArray(maskBitmapNewScaled.height * maskBitmapNewScaled.width)
        maskBitmapNewScaled.getPixels(
            pixels,
            0,
            maskBitmapNewScaled.width,
            0,
            0,
            maskBitmapNewScaled.width,
            maskBitmapNewScaled.height
        )
        // The result is treated as nullable, and the !! on its next use throws if it is null.
        val scaledBitmap = ImageUtils.createOutlineBitmap(
            maskBitmapNewScaled.width,
            maskBitmapNewScaled.height,
            pixels
        )
        // scale the outline back up to the size of the mask
        val scaledToDstMaskBitmap: Bitmap =
            Bitmap.createScaledBitmap(scaledBitmap!!, maskBitmap.width, maskBitmap.height, true)

        // pixels2 holds the upscaled outline at the full mask size. It is passed to the task
        // together with the bitmap.
        val pixels2 = IntArray(maskBitmap.height * maskBitmap.width)
        scaledToDstMaskBitmap.getPixels(
            pixels2,
            0,
            maskBitmap.width,
            0,
            0,
            maskBitmap.width,
            maskBitmap.height
        )

        // The width and height come from baseBitmap, while pixels2 is sized by the mask, so the
        // mask and base image are expected to share dimensions.
        val doInPaintTask = DoInPaintTask(
            baseBitmap,
            scaledToDstMaskBitmap,
            pixels2,
            baseBitmap.width,
            baseBitmap.height
        )
        // A null result takes the fallback branch below, and no removal is launched.
        val previewBitmap = preProcessMask(doInPaintTask)
        if (previewBitmap != null) {
            when (kind) {
                0 -> {
                    val fragment = host as ObjectFragment
                    val viewModel = fragment.getObjectViewModel()
                    // Removal is launched in the view model's scope, so it can outlive this
                    // call and invoke returns without waiting for it. Main: the job sets LiveData values.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        ObjectRemoveCoroutine(previewBitmap, viewModel, baseBitmap)(this)
                    }
                }
                1 -> {
                    val fragment = host as RemoveFragment
                    val viewModel = fragment.getEditorViewModel()
                    // Main: the job sets LiveData values; the inference call itself does not block.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        RemoveImageJob(previewBitmap, viewModel, baseBitmap)
                    }
                }
                else -> {
                    val fragment = host as WatermarkFragment
                    val viewModel = fragment.watermarkViewModel
                    // On the main thread: the job sets the screen's LiveData.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        ProcessImageRemoverJob(previewBitmap, viewModel, baseBitmap)()
                    }
                }
            }
        } else {
            // Only this branch suspends the caller until it finishes. The launches above return at
            // once.
            withContext(Dispatchers.Main) {
                when (kind) {
                    0 -> ObjectPreviewCoroutine(host as ObjectFragment)(this)
                    1 -> RemovePreviewCoroutine(host as RemoveFragment)(this)
                    else -> ShowSelectToastCoroutine(host as WatermarkFragment)(this)
                }
            }
        }
    }
}
