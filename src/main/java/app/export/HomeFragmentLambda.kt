/*
 * Runs the home editor fragment's observer and callback work through one function object, whose
 * fixed caseId picks the branch on every call. invoke is the entry point: ids 1 to 19 go to
 * dispatchEvent, ids 23 and 27 and any id outside 0 to 27 go to dispatchFlag, and the other ids
 * are handled inline. Each branch casts its argument to the type it expects, so an instance must
 * only be fed values of that type. Branches act through the fragment's view models, binding,
 * renderer and navigation controller, and binding-based view work is skipped while the binding is
 * null.
 */
package app.export

import ai.prinolix.photoeditor.home.HomeFragment
import android.net.Uri
import android.util.Log
import app.analytics.AppEvent
import app.dialog.FragmentAnimatorListener
import app.dialog.RemoveWatermarkDialog
import app.editor.core.AttachRenderable
import app.flow.observer.Event
import app.gl.RenderMode
import app.gl.SurfaceRenderPass
import app.imageutils.ToastUtils
import app.logging.LogHolder
import app.logging.Logger2
import app.parcel.ContentUriItem
import app.parcel.ProcessingState as DialogKind
import app.parcel.HdSaveResult as SaveHdRequired
import app.parcel.SavingResult as SaveInProgress
import app.parcel.ExportTarget as SaveSignal
import app.remover.model.DetectionUiState
import app.remover.model.HomeAction
import app.remover.model.RemoverUiState
import app.remover.model.ToolMode
import app.tasks.FragmentRunnable
import app.ui.processing.ProcessingDialogFragment
import com.mirator.galnorio.R
import errors.FeatureException
import kotlin.jvm.internal.Lambda
import app.resolution.ResolutionLevel
import androidx.navigation.ActionOnlyNavDirections as NavAction
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.lifecycleScope

/**
 * Observer and callback bodies of [HomeFragment]; [caseId] selects which one runs.
 */
class HomeFragmentLambda(
    val fragment: HomeFragment,
    val caseId: Int
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Handles the Boolean-argument cases, which invoke routes here for ids 23, 27 and any id it
     * does not list, such as 28 or -1.
     */
    fun dispatchFlag(flag: Boolean) {
        when (caseId) {
            // The id 23 instance is the one case 13 builds for the remove-watermark dialog, so a
            // true result removes the watermark and false opens the premium screen with the
            // "RemoveWaterMark" source string.
            23 -> {
                if (flag) {
                    fragment.sharedViewModel.removeWatermark()
                } else {
                    fragment.sharedViewModel.openPremium("RemoveWaterMark")
                }
            }

            // A false flag does nothing here, unlike case 23 where false still triggers an action.
            27 -> {
                if (flag) {
                    fragment.sharedViewModel.exitEditor()
                }
            }

            else -> {
                // Fallback for unlisted ids: a true flag wraps "text_fragment" in an Event and
                // posts it to featureEvents, and false is ignored.
                if (flag) {
                    fragment.homeViewModel.featureEvents.setValue(
                        Event("text_fragment")
                    )
                }
            }
        }
    }

    /**
     * Handles ids 1 to 19 forwarded by invoke; there is no branch for 19, so id 19 ends in the
     * final else and draws a surface.
     */
    fun dispatchEvent(event: Any?) {
        when (caseId) {
            1 -> {
                val attach = event as AttachRenderable
                fragment.binding?.glView?.renderer?.renderPlaceholder(
                    attach.renderable,
                    attach.baseDimensions
                )
            }

            2 -> fragment.binding?.glView?.renderer?.setRenderMode(event as RenderMode)
            3 -> {
                val booleanValue = event as Boolean
                val renderer = fragment.binding?.glView?.renderer
                // The render pass is queued only when a renderer exists; with no binding, view or
                // renderer, the Boolean is dropped.
                if (renderer != null) {
                    val frameQueue = renderer.frameQueue
                    frameQueue.add(SurfaceRenderPass(renderer, booleanValue, null))
                }
            }

            // The event must be a Runnable, which is handed to the view's event queue rather than
            // run on the calling thread.
            4 -> fragment.binding?.glView?.queueEvent(event as Runnable)
            5 -> {
                fragment.loadImage(event as String)
            }

            6 -> {
                fragment.sharedViewModel.openSavedImage(event as Uri)
            }

            7 -> {
                fragment.binding?.lottieSuccess?.setVisibility(0)
                fragment.binding?.lottieSuccess?.addAnimatorListener(FragmentAnimatorListener(fragment, 2))
                // Visibility 0 is View.VISIBLE; the success animation plays only while the
                // fragment is visible, and is cancelled otherwise.
                if (fragment.isVisible) {
                    fragment.binding?.lottieSuccess?.playAnimation()
                } else {
                    fragment.binding?.lottieSuccess?.cancelAnimation()
                }
            }

            8 -> HomeFragment.showErrorDialog(fragment, DialogKind.SAVING_HD)
            9 -> {
                fragment.sharedViewModel.selectResolution(event as ResolutionLevel)
            }

            // Sorts a save result by runtime type: in-progress shows the saving loader, a finished
            // item or an HD requirement first resets the mask, and any other value is ignored.
            10 -> {
                if (event is SaveInProgress) {
                    fragment.homeViewModel.setDetectionLoading(R.string.saving, true)
                } else {
                    if (event is ContentUriItem) {
                        fragment.homeViewModel.resetMask()
                        val enabled = event.enabled
                        val uri = event.contentUri
                        // When enabled is false the saved image opens directly; when true the URI
                        // is published to savedImage and a SAVED export event is sent, so
                        // observers of those values take over.
                        if (!enabled) {
                            fragment.sharedViewModel.openSavedImage(uri)
                        } else {
                            val feedbackState = fragment.sharedViewModel
                            feedbackState.savedImage.value = Event(uri)
                            fragment.sharedViewModel.exportEvent.value = Event(SaveSignal.SAVED)
                        }
                        // Logged for both ContentUriItem paths, but not for in-progress or
                        // HD-required results.
                        fragment.analytics.onResult(AppEvent.ImageSaved())
                    } else {
                        if (event is SaveHdRequired) {
                            fragment.homeViewModel.resetMask()
                            HomeFragment.showErrorDialog(fragment, DialogKind.SAVING_HD)
                        }
                    }
                }
            }

            11 -> {
                // Navigation follows enum declaration order: 0 watermark, 1 object, 2 lines, 3
                // clone, 4 remove; any other ordinal navigates nowhere, and reordering ToolMode
                // changes the targets.
                val ordinal = (event as ToolMode).ordinal
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal == 4) {
                                    val action = NavAction(R.id.action_homeFragment_to_removeFragment)
                                    fragment.findNavController().navigate(
                                        action
                                    )
                                }
                            } else {
                                fragment.findNavController().navigate(
                                    NavAction(R.id.action_homeFragment_to_cloneFragment)
                                )
                            }
                        } else {
                            fragment.findNavController().navigate(
                                NavAction(R.id.action_homeFragment_to_linesFragment)
                            )
                        }
                    } else {
                        fragment.findNavController().navigate(
                            NavAction(R.id.action_homeFragment_to_objectFragment)
                        )
                    }
                } else {
                    fragment.findNavController().navigate(
                        NavAction(R.id.action_homeFragment_to_watermarkFragment)
                    )
                }
            }

            12 -> {
                val booleanValue = event as Boolean
                LogHolder.logger.setTag("RemoverFragmentTAG")
                booleanValue.toString()
                Logger2.logDebug()
                if (booleanValue) {
                    val preferences = fragment.preferenceManager.preferences
                    // The tutorial overlay shows only when the flag is true and the
                    // "editor_first_time" preference is true or absent, since the default is true.
                    if (preferences.getBoolean("editor_first_time", true)) {
                        val binding = fragment.binding
                        if (binding != null) {
                            val action = HomeFragmentAction(fragment, 7)
                            val adDialog = binding.dialogDraw
                            // Visibility 0 is View.VISIBLE; both the overlay and the dim layer are
                            // shown before the overlay is moved to the front.
                            adDialog.root.setVisibility(0)
                            binding.dim.setVisibility(0)
                            val title = adDialog.ivTitle
                            val video = adDialog.ivVideo
                            val description = adDialog.tvDescription
                            description.setText("Tap to define the source and brush over desired area to apply it.")
                            val activity = fragment.activity
                            val uriString =
                                "android.resource://" + activity?.packageName + "/" + R.raw.tap
                            // Bringing the overlay root to the front of the parent container keeps
                            // it drawn above sibling views.
                            binding.parentContainer.bringChildToFront(adDialog.root)
                            title.setText(fragment.resources.getText(R.string.manual))
                            video.setVideoURI(Uri.parse(uriString))
                            video.setMediaController(null)
                            video.start()
                            video.setOnPreparedListener(LoopingMediaListener(0))
                            // Tapping the dim layer or the close button both use the same action
                            // object, told apart only by the listener ids 0 and 1.
                            binding.dim.setOnClickListener(
                                ViewClickListener(
                                    action,
                                    binding,
                                    0
                                )
                            )
                            val clickListener = ViewClickListener(action, binding, 1)
                            adDialog.ivClose.setOnClickListener(clickListener)
                        }
                    }
                }
            }

            13 -> {
                // Passing a new id 23 instance as the dialog's callback means the Boolean it is
                // later invoked with reaches dispatchFlag's case 23.
                val clickListener =
                    RemoveWatermarkDialog(HomeFragmentLambda(fragment, 23))
                clickListener.show(fragment.childFragmentManager, "RemoveWatermarkFragment")
            }

            14 -> {
                fragment.sharedViewModel.onIndexSelected((event as Number).toInt())
            }

            15 -> {
                val requireContext = fragment.context
                if (requireContext != null) {
                    val string = fragment.getString(R.string.feature_initialization_failure)
                    ToastUtils.showToast(requireContext, string)
                }
            }

            16 -> fragment.binding?.glView?.requestRender()
            17 -> {
                val isRenderable = event as Boolean
                val scope = fragment.lifecycleScope
                // launchWhenStarted holds the block until the fragment's lifecycle is at least
                // STARTED, so the render mode is not set while it is stopped.
                scope.launchWhenStarted { renderModeCoroutine(isRenderable, fragment) }
            }

            18 -> {
                val attach = event as AttachRenderable
                fragment.binding?.glView?.renderer?.renderRenderable(
                    attach.renderable,
                    attach.baseDimensions
                )
            }

            else -> {
                // Reached for id 19 and any other id sent here without its own branch; the event
                // must be an AttachRenderable.
                val attach = event as AttachRenderable
                fragment.binding?.glView?.renderer?.renderSurface(
                    attach.renderable,
                    attach.baseDimensions
                )
            }
        }
    }

    /**
     * Entry point; the branch is fixed by caseId at construction, not by the argument's type.
     */
    override fun invoke(p1: Any?) {
        when (caseId) {
            0 -> {
                // A null discardPending value counts as not pending, so the discard dialog shows
                // only when the session has an unsaved edit and no discard is already pending.
                if (fragment.sharedViewModel.editingSession.hasChanges.value && fragment.homeViewModel.discardPending.value != true) {
                    HomeFragment.showDiscardDialog(fragment)
                } else {
                    fragment.sharedViewModel.exitEditor()
                }
            }

            // Pure forwarding, so the argument's type requirements are those of the matching
            // dispatchEvent branch.
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 -> dispatchEvent(p1)

            20 -> {
                val canvasView = fragment.binding?.glView
                if (canvasView != null) {
                    // All three setup steps run only when the view exists; the runnable is posted
                    // to the view's queue and the setup task waits for STARTED.
                    canvasView.post(FragmentRunnable(fragment, 1, canvasView))
                    fragment.lifecycleScope
                        .launchWhenStarted { HomeGlSetupTask(fragment, canvasView).execute() }
                    canvasView.touchEventListener = FragmentHolder(fragment, 0)
                }
            }

            21 -> {
                val state = p1 as RemoverUiState
                val ordinal = state.modelSelected.ordinal
                // Ordinals 0 and 1 apply the same state, with pro enabled and unchecked and base
                // checked; other ordinals leave both buttons untouched.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        fragment.binding?.btnPro?.setEnabled(true)
                        fragment.binding?.btnPro?.setChecked(false)
                        fragment.binding?.btnBase?.setChecked(true)
                    }
                } else {
                    fragment.binding?.btnPro?.setEnabled(true)
                    fragment.binding?.btnPro?.setChecked(false)
                    fragment.binding?.btnBase?.setChecked(true)
                }
                val btnSave = fragment.binding?.btnSave
                if (btnSave != null) {
                    // Save is re-enabled from each new state, and its click listener is replaced
                    // on every emission.
                    btnSave.setEnabled(state.saveButtonEnabled)
                    btnSave.setOnClickListener(HomeClickListener(fragment, 0))
                }
            }

            22 -> {
                val ordinal = (p1 as HomeAction).ordinal
                // Ordinals 0 and 1 both open the discard dialog; any other HomeAction does
                // nothing.
                if (ordinal != 0) {
                    if (ordinal == 1) {
                        HomeFragment.showDiscardDialog(fragment)
                    }
                } else {
                    HomeFragment.showDiscardDialog(fragment)
                }
            }

            // 23 and 27 are listed here so they reach dispatchFlag, the same as the else branch
            // below.
            23, 27 -> dispatchFlag(p1 as Boolean)
            24 -> {
                // A FeatureException's own message becomes the toast text, shown only while a
                // context is attached; any other error shows the REMOVING error dialog.
                if (p1 is FeatureException) {
                    val requireContext = fragment.context
                    if (requireContext != null) {
                        val message = p1.message
                        ToastUtils.showToast(requireContext, message!!)
                    }
                } else {
                    HomeFragment.showErrorDialog(fragment, DialogKind.REMOVING)
                }
            }

            25 -> {
                val state = p1 as DetectionUiState
                if (state.isLoading) {
                    // Any current loader is dismissed before a new one is created, so mediaLoader
                    // always refers to the newest dialog and repeated loading states do not stack
                    // dialogs.
                    fragment.mediaLoader?.dismiss()
                    val fragmentAction = HomeFragmentAction(fragment, 8)
                    val processingDialogFragment =
                        ProcessingDialogFragment(
                            fragment.getString(state.messageRes),
                            fragmentAction
                        )
                    fragment.mediaLoader = processingDialogFragment
                    processingDialogFragment.show(fragment.childFragmentManager, "loadingDialog")
                } else {
                    fragment.mediaLoader?.dismiss()
                }
                // The loading text is updated whether or not loading is active, using the same
                // message resource as the dialog.
                fragment.binding?.pbLoadingText?.setText(fragment.getString(state.messageRes))
                val booleanValue = state.showOverlay
                val dim = fragment.binding?.dim
                if (dim != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE, so showOverlay true shows the dim
                    // layer and false removes it from layout.
                    dim.setVisibility(if (booleanValue) 0 else 8)
                }
                Log.d(
                    "RemoverFragmentTAG",
                    "setObservers: " +
                            state.isLoading +
                            " :: " + booleanValue +
                            " :: " +
                            state.messageRes +
                            "::" +
                            state.detectedCount +
                            " ::" +
                            state.progress
                )
            }

            26 -> {
                // true shows the zoom restore control (VISIBLE, 0) and false hides it as GONE (8),
                // so it takes no space.
                if (p1 as Boolean) {
                    fragment.binding?.zoomRestore?.setVisibility(0)
                } else {
                    fragment.binding?.zoomRestore?.setVisibility(8)
                }
            }

            else -> dispatchFlag(p1 as Boolean)
        }
    }
}
