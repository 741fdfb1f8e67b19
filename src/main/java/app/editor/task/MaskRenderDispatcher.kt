/*
 * A two-argument function object: when invoked with a texture value and mask dimensions, it casts
 * the held binding by key, queues renderMask on that binding's GL renderer, and requests a frame
 * so the queued work runs.
 */
package app.editor.task

import android.graphics.Bitmap
import app.databinding2.RemoverDrawBinding as BrushPanelBinding
import app.databinding2.PanelBinding
import app.databinding2.RemoverDrawBaseBinding
import geometry.BaseDimensions

class MaskRenderDispatcher(@JvmField val panelBinding: androidx.databinding.ViewDataBinding, @JvmField val result: suspend (Bitmap, Bitmap) -> Unit, @JvmField val bitmap: Bitmap, @JvmField val key: Int) : Function2<Int, BaseDimensions, Unit> {
    override fun invoke(textureHandle: Int, maskDims: BaseDimensions) {
        // key picks both the binding type and renderType: 0 means PanelBinding, 1 means
        // RemoverDrawBinding (imported as BrushPanelBinding), any other value
        // RemoverDrawBaseBinding; the binding passed in must match.
        if (key == 0) {
            val binding = panelBinding as PanelBinding
            // The queued block runs later on the renderer, which supplies the handle passed to
            // renderMask.
            binding.glView.renderer.enqueue { _, handle ->
                renderMask(0, textureHandle, maskDims, handle, bitmap, result)
            }
            binding.glView.requestRender()
        }
        else if(key == 1) {
            val binding = panelBinding as BrushPanelBinding
            binding.glView.renderer.enqueue { _, handle ->
                renderMask(1, textureHandle, maskDims, handle, bitmap, result)
            }
            binding.glView.requestRender()
        }
        else {
            val binding = panelBinding as RemoverDrawBaseBinding
            binding.glView.renderer.enqueue { _, handle ->
                renderMask(2, textureHandle, maskDims, handle, bitmap, result)
            }
            binding.glView.requestRender()
        }
    }
}
