/*
 * Untyped two-argument callback that takes a layer id and mask dimensions and schedules a
 * MaskApplyCoroutine on the GL renderer of the matching fragment. ObjectFragmentCoroutine builds
 * it with mode 0 and hands it to MaskDimensionsNotifier. invoke casts its arguments and calls
 * onMaskDims. onMaskDims reads the fragment's binding, enqueues the coroutine on that binding's
 * glView renderer and then requests a render. The mode is passed through to MaskApplyCoroutine,
 * which uses it again to choose its casts, so both classes must agree on the same numbering.
 */
package app.editor.task

import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import kotlin.Unit
import kotlin.jvm.internal.Lambda
import geometry.BaseDimensions

class MaskDimsCallback(
    private val fragment: Any,
    private val mode: Int,
    private val callback: Any
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The mode fixes both the argument types and the result: Unit for 0, 1 and 2, a Boolean
        // for any other value.
        when (mode) {
            0, 1, 2 -> {
                // For modes 0 to 2, p1 must be an Int and p2 a BaseDimensions, or the cast throws.
                onMaskDims(p1 as Int, p2 as BaseDimensions)
                return Unit
            }
            else -> {
                // Matches only the pair this callback was created with.
                val frag = fragment
                return (p1 == frag && p2 == callback)
            }
        }
    }

    /**
     * Via invoke the mode is 0, 1 or 2, so the else branch serves mode 2. When the fragment's
     * binding is null, nothing is enqueued and no render is requested.
     */
    fun onMaskDims(layerId: Int, maskDims: BaseDimensions) {
        when (mode) {
            0 -> {
                val frag = fragment as ObjectFragment
                frag.binding?.let {
                    val glView = it.glView
                    // The binding itself becomes the state argument, which MaskApplyCoroutine
                    // casts back to the binding type for this mode.
                    glView.renderer.enqueue(
                        MaskApplyCoroutine(
                            layerId,
                            maskDims,
                            frag,
                            it,
                            callback as suspend (android.graphics.Bitmap, android.graphics.Bitmap) -> Unit,
                            0
                        )
                    )
                    // The task is enqueued before the render request, so it is already queued when
                    // the frame is asked for.
                    glView.requestRender()
                }
            }
            1 -> {
                val frag = fragment as RemoveFragment
                frag.binding?.let {
                    val glView = it.glView
                    glView.renderer.enqueue(
                        MaskApplyCoroutine(
                            layerId,
                            maskDims,
                            frag,
                            it,
                            callback as suspend (android.graphics.Bitmap, android.graphics.Bitmap) -> Unit,
                            1
                        )
                    )
                    glView.requestRender()
                }
            }
            else -> {
                val frag = fragment as WatermarkFragment
                frag.binding?.let {
                    val glView = it.glView
                    glView.renderer.enqueue(
                        MaskApplyCoroutine(
                            layerId,
                            maskDims,
                            frag,
                            it,
                            callback as suspend (android.graphics.Bitmap, android.graphics.Bitmap) -> Unit,
                            2
                        )
                    )
                    glView.requestRender()
                }
            }
        }

    }
}
