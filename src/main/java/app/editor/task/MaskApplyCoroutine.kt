/*
 * Renderer-queued step that turns a renderer-supplied value into a mask bitmap for one layer and
 * passes it on to a MaskRenderDispatcher. The renderer calls invoke with two ints, and only the
 * second reaches applyMask. applyMask passes it to BackPressedHelper.createBitmap together with
 * the layer id and mask size. The mode then picks which fragment and binding types the stored
 * values are cast to and which engine runs the BaseDimensionsNotifier. The same mode number goes
 * on to the dispatcher along with the caller's callback.
 */
package app.editor.task

import android.graphics.Bitmap
import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.brush.tasks.BaseDimensionsNotifier
import app.databinding2.RemoverDrawBinding as BrushPanelBinding
import app.databinding2.PanelBinding
import app.databinding2.RemoverDrawBaseBinding
import app.imageutils.ImageUtils
import app.logging.LogPrinter
import app.logging.Logger2
import app.removal.BackPressedHelper
import geometry.BaseDimensions

class MaskApplyCoroutine(
    private val layerId: Int,
    private val maskDims: BaseDimensions,
    private val fragment: Fragment,
    private val state: ViewDataBinding,
    private val callback: suspend (Bitmap, Bitmap) -> Unit,
    private val mode: Int
) : suspend (Int, Int) -> Unit {

    // Only the second value handed over by the renderer is used.
    override suspend fun invoke(p1: Int, p2: Int) {
        applyMask(p2)
    }

    suspend fun applyMask(byteArray: Int) {
        // The parameter named byteArray is the int received as p2, forwarded unchanged as the
        // fourth createBitmap argument.
        val mask = BackPressedHelper.createBitmap(layerId, maskDims.width, maskDims.height, byteArray)
        // The mode must agree with the stored types: 0 needs ObjectFragment and PanelBinding, 1
        // needs RemoveFragment and RemoverDrawBinding, and any other value needs WatermarkFragment
        // and RemoverDrawBaseBinding; a mismatch throws ClassCastException at the cast.
        when (mode) {
            0 -> {
                val frag = fragment as ObjectFragment
                BaseDimensionsNotifier(
                    frag.viewModel.engine,
                    MaskRenderDispatcher(state as PanelBinding, callback, mask, 0)
                ).runTask()
            }
            1 -> {
                // Modes 1 and above log the mask size under a fragment-specific tag before
                // dispatching, while mode 0 logs nothing.
                Logger2.tag("RemoverFragmentTAG")
                LogPrinter.log(ImageUtils.getSize(mask))
                val frag = fragment as RemoveFragment
                BaseDimensionsNotifier(
                    frag.viewModel.engine,
                    MaskRenderDispatcher(state as BrushPanelBinding, callback, mask, 1)
                ).runTask()
            }
            else -> {
                Logger2.tag("WatermarkFragmentTAG")
                LogPrinter.log(ImageUtils.getSize(mask))
                val frag = fragment as WatermarkFragment
                // This branch takes its engine from viewModel().editor rather than
                // viewModel.engine.
                BaseDimensionsNotifier(
                    frag.viewModel().editor,
                    MaskRenderDispatcher(state as RemoverDrawBaseBinding, callback, mask, 2)
                ).runTask()

            }
        }

    }
}
