/*
 * Routes one callback argument to a fragment action chosen by an integer id that is fixed at
 * construction. Ids 2 through 13 go to dispatchEvent, which drives the GL view, its renderer and
 * result animation, and ids 17 and 18 go to updateProgressDialog. All other ids are handled inside
 * invoke. Id 19 receives a bitmap, prepares the GL view and starts a DetectWatermarkTask on it.
 * The handlers share the fragment's binding, its watermarkViewModel and its permissionHelper slot,
 * and each caller must pass an argument of the type its id expects.
 */
package app.watermark.tasks

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import android.graphics.Bitmap
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import app.click.ErrorDialogFragment
import app.dialog.FragmentAnimatorListener
import app.flow.observer.Event
import app.editor.core.AttachRenderable
import app.editor.task.IndexedFunction
import app.gallery.UiCallback
import app.gl.RenderMode
import app.gl.SurfaceRenderPass
import app.imageutils.ImageUtils
import app.imageutils.ToastUtils
import app.instances.SelectedInstance
import app.parcel.RemovalMode
import app.ui.processing.ProcessingDialogFragment
import app.remover.model.DetectionUiState
import app.remover.model.HomeAction
import app.tasks.FragmentRunnable
import app.tools.ToolState
import com.mirator.galnorio.R
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch

/**
 * Helper class to hold all callbacks for [WatermarkFragment]
 */
class WatermarkCallback(
    private val fragment: WatermarkFragment,
    private val id: Int
) : Lambda<Any>(1), Function1<Any?, Any> {

    /**
     * Returns Unit on every path. An argument whose type does not match the id's cast throws
     * ClassCastException. For example, id 3 falls in 2..13, so dispatchEvent casts the argument to
     * Boolean.
     */
    override fun invoke(p1: Any?): Any {
        // The range 2..13 is matched first, so ids 17 and 18 are the only ones that reach
        // updateProgressDialog, and any id below 0 or above 21 falls to the final else branch.
        when (id) {
            in 2..13 -> {
                dispatchEvent(p1)
                return Unit
            }
            0 -> {
                val event = p1 as SelectedInstance
                val mode = WatermarkFragment.DEFAULT_MODE
                val ls = fragment.watermarkViewModel.dotList
                // event.index must be a valid position in dotList. An instance already marked
                // removed only produces a toast, and any other instance launches
                // RemoveInstanceCoroutine with the same list.
                if (ls[event.index].removed) {
                    pr.b_2.a.c("WatermarkFragmentTAG")
                    pr.a_2.a()
                    ToastUtils.showFragmentToast(fragment, "Instance already removed")
                } else {
                    yp.c0_2.b(fragment).a(RemoveInstanceCoroutine(fragment, event, ls, null))
                }
            }
            // Confirm exit
            1 -> {
                // The cast only checks the argument's type; the callback object itself is not used
                // afterwards.
                p1 as OnBackPressedCallback
                val mode = WatermarkFragment.DEFAULT_MODE
                // While the model is busy, the exit goes through the discard dialog with
                // ObjectLoadCoroutine id 0. Otherwise the session's busy flag is cleared right
                // away.
                if (fragment.watermarkViewModel.isBusy()) {
                    fragment.showDiscardDialog(
                        ObjectLoadCoroutine(fragment, 0)
                    )
                } else {
                    yp.c0_2.g(fragment)
                    fragment.watermarkViewModel.editingSession.isBusy = false
                }
            }
            14 -> {
                p1 as Exception
                val event = RemovalMode.REMOVING
                val mode = WatermarkFragment.DEFAULT_MODE

                // The exception's contents are not shown. The dialog gets a UiCallback with id 8
                // carrying RemovalMode.REMOVING.
                ErrorDialogFragment(UiCallback(fragment, 8, event), 6).show(fragment.childFragmentManager, "ErrorDialog")
            }
            //change state
            15 -> {
                val event = p1 as ToolState
                // The toggle bar and the button both follow event.enabled, and the button gets a
                // new ClickListener with id 3 on each state change.
                fragment.binding?.toggleBar?.setChecked(event.enabled)
                fragment.binding?.button?.apply {
                    isEnabled = event.enabled
                    setOnClickListener(
                        ClickListener(fragment, 3)
                    )
                }
                // Calls f while playing and d otherwise, and the next line ties the animation's
                // visibility to the same flag.
                if (event.playing) fragment.binding?.animation?.apply { f() } else fragment.binding?.animation?.apply { d() }
                fragment.binding?.animation?.isVisible = event.playing
            }
            16 -> {
                val action = p1 as HomeAction
                // Only ordinals 0 and 1 do anything; any other action is ignored. Ordinal 1
                // repeats the non-busy exit path of id 1.
                when (action.ordinal) {
                    0 -> {
                        val event = ObjectLoadCoroutine(fragment, 1)
                        val mode = WatermarkFragment.DEFAULT_MODE
                        fragment.showDiscardDialog(
                            event
                        )
                    }
                    1 -> {
                        val mode = WatermarkFragment.DEFAULT_MODE
                        yp.c0_2.g(fragment)
                        fragment.watermarkViewModel.editingSession.isBusy = false
                    }
                }
            }
            //Progress dialog
            17, 18 -> {
                updateProgressDialog(p1 as DetectionUiState)
            }
            19 -> {
                val it = p1 as Bitmap
                // If binding or glView is null, the runnable and PrepareGlViewCoroutine are
                // skipped, but detection below still launches.
                fragment.binding?.glView?.apply {
                    post(
                        FragmentRunnable(
                            fragment, 4, this,
                        )
                    )
                    yp.c0_2.b(fragment).a(PrepareGlViewCoroutine(fragment, this, null))
                }
                // Detect watermarks off the main thread
                yp.c0_2.b(fragment).launch(yp.m0_2.b) {
                    DetectWatermarkTask(it, fragment).detect()
                }
            }
            20 -> {
                val box = p1 as List<SelectedInstance>
                // Hidden instances never reach the adapter; three instances with one hidden give a
                // list of two.
                val filtered = box.filter {
                    !it.hidden
                }
                fragment.instancesAdapter?.c(filtered)
            }
            21 -> {
                // The flag is wrapped in a one-element array so it can be spread into the vararg
                // call.
                val ls = arrayOfNulls<Any>(1)
                ls[0] = p1 as Boolean
                pr.b_2.a.c("WatermarkFragmentTAG")
                pr.a_2.a(*ls)
                val event = p1 as Boolean
                // Zoom image visibility simply mirrors the flag.
                if (event == true) {
                    fragment.binding?.zoomImage?.isVisible = true
                } else {
                    fragment.binding?.zoomImage?.isVisible = false
                }

            }
            else -> {
                // Only true posts the "text_fragment" event; false does nothing.
                val k = p1 as Boolean
                if (k == true) {
                    val mode = WatermarkFragment.DEFAULT_MODE
                    fragment.watermarkViewModel.events.k(Event("text_fragment"))
                }
            }
        }
        return Unit
    }

    private fun dispatchEvent(event: Any?) {
        when (id) {
            2 -> {
                val runnable = event as Runnable
                // The runnable goes onto the GL view's event queue rather than running on the
                // calling thread.
                fragment.binding?.glView?.queueEvent(runnable)
            }
            3 -> {
                val enabled = event as Boolean
                // The Boolean is handed to RenderModeCoroutine, which is launched through the
                // fragment.
                yp.c0_2.b(fragment).a(RenderModeCoroutine(enabled, fragment, null))
            }
            // Show and start the result animation
            4 -> {
                fragment.binding?.resultAnimation?.visibility = View.VISIBLE
                fragment.binding?.resultAnimation?.b(FragmentAnimatorListener(fragment, 6))
                // Calls f when the fragment is visible, otherwise d. The listener with id 6 is
                // attached first in both cases.
                if (fragment.isVisible) {
                    fragment.binding?.resultAnimation?.f()
                } else {
                    fragment.binding?.resultAnimation?.d()
                }
            }
            5 -> {
                yp.c0_2.g(fragment)
            }
            6 -> {
                val context = fragment.context
                // A null context skips the toast, so no message appears once the fragment has no
                // context.
                if (context != null) {
                    val string = fragment.getString(R.string.feature_initialization_failure)
                    ToastUtils.showToast(context, string)
                }
            }
            // Show no watermarks detected message
            7 -> {
                // A null bottom bar skips the delayed message, because it needs the bar as its
                // anchor.
                fragment.binding?.bottomBar?.let { anchor ->
                    ImageUtils.launchDelayedTask(
                        anchor,
                        fragment.requireContext(),
                        yp.c0_2.b(fragment),
                        R.string.no_watermarks_detected_by_ai_please_use_the_manual_feature_to_remove_more
                    )
                }
            }
            // Request Render
            8 -> {
                fragment.binding?.glView?.requestRender()
            }
            9 -> {
                // Ids 9, 10 and 11 take the same AttachRenderable but call different renderer
                // methods with its renderable and base dimensions.
                val it = event as AttachRenderable
                fragment.binding?.glView?.renderer?.renderRenderable(it.renderable, it.baseDimensions)
            }
            10 -> {
                val it = event as AttachRenderable
                fragment.binding?.glView?.renderer?.renderSurface(it.renderable, it.baseDimensions)
            }
            11 -> {
                val it = event as AttachRenderable
                fragment.binding?.glView?.renderer?.renderPlaceholder(it.renderable, it.baseDimensions)
            }
            // Set RenderMode
            12 -> {
                val mode = event as RenderMode
                fragment.binding?.glView?.renderer?.setRenderMode(mode)
            }
            else -> {
                // Ids 2 through 12 all have their own branches, so only id 13 reaches here. It
                // queues a SurfaceRenderPass on the renderer's frame queue, and nothing is queued
                // if there is no renderer.
                val enabled = event as Boolean
                fragment.binding?.glView?.renderer?.let {
                    val k = SurfaceRenderPass(it, enabled, null)
                    it.frameQueue.add(k)
                }
            }
        }
    }

    /**
     * Id 17 shows a "removeDialog" built with IndexedFunction.removeDialogCallback and 13. Id 18,
     * the only other caller, shows a "loadingDialog" built with ObjectLoadCoroutine id 5 and 1.
     * For both ids a state with isLoading false dismisses whatever dialog permissionHelper
     * currently holds.
     */
    private fun updateProgressDialog(uiState: DetectionUiState) {
        when (id) {
            17 -> {
                if (uiState.isLoading) {
                    val mode = WatermarkFragment.DEFAULT_MODE
                    val progressDialog =
                        ProcessingDialogFragment(
                            fragment.getString(uiState.messageId),
                            IndexedFunction.removeDialogCallback,
                            13
                        )
                    // Storing the dialog is what lets a later non-loading state dismiss it. A
                    // second loading state replaces the reference to the first dialog.
                    fragment.permissionHelper = progressDialog
                    progressDialog.show(fragment.childFragmentManager, "removeDialog")
                } else {
                    fragment.permissionHelper?.dismiss()
                }
            }
            else -> {
                if (uiState.isLoading) {
                    val mode = WatermarkFragment.DEFAULT_MODE
                    val progressDialog =
                        ProcessingDialogFragment(
                            fragment.getString(uiState.messageId),
                            ObjectLoadCoroutine(fragment, 5),
                            1
                        )
                    fragment.permissionHelper = progressDialog
                    progressDialog.show(fragment.childFragmentManager, "loadingDialog")
                } else {
                    fragment.permissionHelper?.dismiss()
                }
            }
        }
    }

}
