/*
 * Turns one callback signature into many fragment reactions: the kind fixed at construction picks
 * the branch invoke runs and the type value is cast to, so a mismatched value throws at the cast.
 * Kinds 1 to 18 go through dispatch, 19 and any unlisted kind through onToggle, 20 and 23 through
 * onBitmapReady, and the rest are handled inline. Most branches reach the GL view and its renderer
 * through the nullable binding, so they do nothing once the fragment has no binding. Kind 10
 * builds a second handler of kind 19, so one class serves both the watermark dialog and its
 * result.
 */
package app.lines.ui

import ai.prinolix.photoeditor.lines.LinesFragment
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import app.brush.tasks.MaskPreparationTask
import app.callbacks.DialogCallbacks
import app.dialog.FragmentAnimatorListener
import app.dialog.RemoveWatermarkDialog
import app.editor.core.AttachRenderable
import app.flow.observer.Event
import app.gl.RenderMode
import app.gl.SurfaceRenderPass
import app.imageutils.ToastUtils
import app.logging.Logger2
import app.logging.Logs
import app.parcel.ContentUriItem
import app.parcel.ExportTarget
import app.parcel.HdSaveResult
import app.parcel.ProcessingState
import app.parcel.SaveResult
import app.parcel.SavingResult
import app.remover.model.DetectionUiState
import app.remover.model.HomeAction
import app.render.commands.SetRenderModeCommand
import app.resolution.ResolutionLevel
import app.ui.processing.ProcessingDialogFragment
import com.mirator.galnorio.R
import kotlinx.coroutines.launch
import yp.c0_2
import yp.m0_2

class LinesFragmentHandler(
    private val fragment: LinesFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    /**
     * Runs mask preparation only for kind 20 and only while the GL view exists; the task runs
     * inside the block passed to c0_2.b(fragment).a.
     */
    private fun onBitmapReady(bitmap: Bitmap) {
        when (kind) {
            20 -> {
                if (fragment.binding?.glView != null) {
                    c0_2.b(fragment).a {
                        MaskPreparationTask(fragment.viewModel.editor).runTask()
                    }
                }
            }

            // Other bitmap callbacks need no handling.
            else -> {}
        }
    }

    /**
     * For kind 19, true removes the watermark and false opens premium with "Remove"; for other
     * kinds only true starts auto removal and false is ignored.
     */
    private fun onToggle(locked: Boolean) {
        when (kind) {
            19 -> {
                if (locked) {
                    fragment.sharedViewModel.removeWatermark()
                } else {
                    fragment.sharedViewModel.openPremium("Remove")
                }
            }

            else -> {
                if (locked) {
                    val viewModel = fragment.viewModel
                    // Launched in viewModelScope, so the removal is tied to the view model rather
                    // than to the fragment's view.
                    viewModel.viewModelScope.launch(m0_2.b) {
                        viewModel.runAutoRemoval()
                    }
                }
            }
        }
    }

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null in isLoadingLive counts as not loading, since only an explicit true keeps
                // the discard dialog from showing.
                if (fragment.viewModel.hasPurchase() &&
                    fragment.viewModel.isLoadingLive.value != true
                ) {
                    LinesFragment.showDiscardDialog(fragment)
                } else {
                    com.bumptech.glide.d_2.f(fragment).p()
                }
            }

            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18 -> dispatch(value)
            19 -> onToggle(value as Boolean)
            20 -> onBitmapReady(value as Bitmap)
            21 -> {
                val progress = value as Int
                // The slider takes a Float, so an Int progress of 40 becomes 40.0f.
                fragment.binding?.toolbarInclude?.slider?.value = progress.toFloat()
            }

            22 -> {
                val action = value as HomeAction

                // Branching on ordinal ties behavior to the enum's declaration order: the first
                // constant shows the discard dialog, the second takes the same call as kind 0's
                // fallback, and any later constant does nothing.
                val ordinal: Int = action.ordinal

                if (ordinal != 0) {
                    if (ordinal == 1) {
                        com.bumptech.glide.d_2.f(fragment).p()
                    }
                } else {
                    LinesFragment.showDiscardDialog(fragment)
                }
            }

            23 -> {
                onBitmapReady(value as Bitmap)
            }

            24 -> {
                LinesFragment.showErrorDialog(fragment, ProcessingState.REMOVING)
            }

            25, 26 -> {
                val state = value as DetectionUiState

                val isLoading: Boolean = state.isLoading
                val statusTextRes: Int = state.messageRes

                if (isLoading) {
                    // Kind 25 builds a loading dialog whose callback is ObjectLoadCoroutine with
                    // mode 1; kind 26 builds a remove dialog using the shared remove action.
                    val dialog: DialogFragment =
                        if (kind == 25) ProcessingDialogFragment(
                            fragment.getString(statusTextRes),
                            ObjectLoadCoroutine(fragment, 1),
                            1
                        ) else ProcessingDialogFragment(
                            fragment.getString(statusTextRes),
                            DialogCallbacks.removeDialogAction,
                            13
                        )
                    // Only the newest dialog is kept here, and a later non-loading state dismisses
                    // whichever dialog this field holds at that time.
                    fragment.lastResult = dialog

                    if (kind == 25) {
                        dialog.show(
                            fragment.childFragmentManager,
                            "loadingDialog"
                        )
                    } else {
                        dialog.show(
                            fragment.childFragmentManager,
                            "removeDialog"
                        )
                    }
                } else {
                    // With no stored dialog this does nothing.
                    fragment.lastResult
                        ?.dismiss()
                }

                // Text and overlay update for every state, loading or not.
                fragment.binding?.loadingText
                    ?.text = fragment.getString(statusTextRes)

                fragment.binding?.clickOverlay
                    ?.visibility = if (state.showOverlay) View.VISIBLE else View.GONE
            }

            27 -> {
                val visible = value as Boolean
                // The Boolean is wrapped in an array and spread into the varargs debug call.
                val args = arrayOf<Any?>(visible)
                Logs.instance
                    .setTag("glView")
                Logger2.logDebug(*args)

                fragment.binding?.zoomRestoreButton
                    ?.visibility = if (visible) View.VISIBLE else View.GONE
            }

            else -> onToggle(value as Boolean)
        }
    }

    private fun dispatch(value: Any?) {
        when (kind) {
            1 -> {
                val mode = value as RenderMode
                // Sets the mode on the renderer directly, unlike kind 15, which goes through an
                // editor command.
                fragment.binding?.glView?.renderer?.setRenderMode(mode)
            }

            2 -> {
                val reset = value as Boolean
                val renderer = fragment.binding
                    ?.glView?.renderer
                if (renderer != null) {
                    // The pass is appended to the renderer's pendingTasks rather than run here;
                    // with no renderer the request is dropped.
                    renderer.pendingTasks.add(SurfaceRenderPass(renderer, reset))
                }
            }

            3 -> {
                val task = value as Runnable
                fragment.binding?.glView?.queueEvent(task)
            }

            4 -> {
                // When c0_2.l returns true for the context the premium screen opens; otherwise a
                // retry dialog wraps ObjectLoadCoroutine with mode 0.
                if (com.bumptech.glide.c_2.l(fragment.requireContext())) {
                    fragment.sharedViewModel.openPremium("object_remover")
                } else {
                    ToastUtils.createRetryDialog(
                        fragment.requireContext(),
                        ObjectLoadCoroutine(
                            fragment,
                            0
                        )
                    )
                        .show()
                }
            }

            5 -> {
                val uri = value as Uri
                fragment.sharedViewModel.openSavedImage(uri)
            }

            6 -> {
                fragment.binding?.loadingAnimation?.visibility = View.VISIBLE

                // The listener is attached before f or d is called, and whether the fragment is
                // visible picks which one.
                fragment.binding?.loadingAnimation?.b(FragmentAnimatorListener(fragment, 3))

                if (fragment.isVisible) {
                    fragment.binding?.loadingAnimation?.f()
                } else {
                    fragment.binding?.loadingAnimation?.d()
                }
            }

            7 -> {
                LinesFragment.showErrorDialog(fragment, ProcessingState.REMOVING)
            }

            8 -> {
                val level = value as ResolutionLevel
                fragment.sharedViewModel.selectResolution(level)
            }

            9 -> {
                val result = value as SaveResult

                // Three result types are handled and any other is ignored; both finished variants
                // reset the primary mask first.
                when (result) {
                    is SavingResult -> {
                        fragment.viewModel.showMaskSettings(
                            R.string.saving,
                            true
                        )
                    }

                    is ContentUriItem -> {
                        fragment.viewModel.resetPrimaryMask()
                        // When enabled is false the image opens at once; otherwise the URI and
                        // ExportTarget.SAVED are posted as Event objects, which an EventObserver
                        // of kind 0 would pass on once each.
                        if (!result.enabled) {
                            fragment.sharedViewModel
                                .openSavedImage(result.contentUri)
                        } else {
                            val vm = fragment.sharedViewModel

                            vm.savedImage
                                .k(Event(result.contentUri))

                            vm.exportEvent
                                .k(Event(ExportTarget.SAVED))
                        }
                    }

                    is HdSaveResult -> {
                        fragment.viewModel.resetPrimaryMask()
                        LinesFragment.showErrorDialog(
                            fragment,
                            ProcessingState.SAVING_HD
                        )
                    }

                    else -> {}
                }
            }

            10 -> {
                // Kind 19 routes a Boolean given to this listener into onToggle: true removes the
                // watermark, false opens premium.
                val listener = LinesFragmentHandler(
                    fragment,
                    19
                )

                RemoveWatermarkDialog(listener)
                    .show(
                        fragment.childFragmentManager,
                        "RemoveWatermarkFragment"
                    )
            }

            11 -> {
                // Accepts any Number; toInt truncates, so 42.9 becomes 42.
                val progress = (value as Number).toInt()
                fragment.sharedViewModel.updateProgress(progress)
            }

            12 -> {
                val context = fragment.context
                // A detached fragment has no context, and then the toast is skipped before
                // getString is reached.
                if (context != null) {
                    val msg = fragment.getString(
                        R.string.feature_initialization_failure
                    )
                    ToastUtils.showToast(context, msg)
                }
            }

            13 -> {
                c0_2.g(fragment)
            }

            14 -> {
                fragment.binding?.glView?.requestRender()
            }

            15 -> {
                val renderable = value as Boolean
                c0_2.b(fragment).a {
                    // true selects RENDERABLE and false PLACEHOLDER; the command runs on the view
                    // model's editor inside the c0_2.b(fragment).a block.
                    val mode =
                        if (renderable) RenderMode.RENDERABLE else RenderMode.PLACEHOLDER
                    SetRenderModeCommand(fragment.viewModel.editor, mode).runTask()
                }
            }

            16 -> {
                val data = value as AttachRenderable
                fragment.binding?.glView?.renderer?.renderRenderable(data.renderable, data.baseDimensions)
            }

            17 -> {
                val data = value as AttachRenderable
                fragment.binding?.glView?.renderer?.renderSurface(data.renderable, data.baseDimensions)
            }

            else -> {
                // Reached by kind 18 from invoke; all three AttachRenderable kinds pass the same
                // renderable and base dimensions to different renderer calls.
                val data = value as AttachRenderable
                fragment.binding?.glView?.renderer?.renderPlaceholder(data.renderable, data.baseDimensions)
            }
        }
    }
}
