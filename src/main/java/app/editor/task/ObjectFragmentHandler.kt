/*
 * Drives the object-removal screen from view-model values: each handler is built with a fixed
 * mode, and invoke uses that mode to interpret its single untyped argument. Modes 1 to 13 go to
 * handleEvent, modes 18 and 19 go to showProgressDialog, and the rest are handled inline. Every
 * branch works through the shared fragment: its nullable binding, its view model, its dialog and
 * its adapter. Mode 4 turns detected regions into thumbnails and gives the adapter a mode-16
 * handler. Mode 16 later looks up a tapped instance in redoPaths and selectedItems and toggles it
 * through loadInstance.
 */
package app.editor.task

import actions.ErrorDialogAction
import app.instance.InstanceImageAdapter
import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import app.dialog.FragmentAnimatorListener
import com.mirator.galnorio.R
import app.remover.model.ObjectUiState as ControlsState
import detection.InstanceImage
import detection.SegmentRegion
import app.ui.processing.ProcessingDialogFragment
import app.util3.AndroidUtils
import app.click.ErrorDialogFragment
import app.flow.observer.Event
import fragmentext.closeFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import geometry.BaseDimensions
import app.gl.RenderMode
import app.gl.SurfaceRenderPass
import app.database.ImageSource
import mathutil.PixelConverter
import operation.OperationMode
import app.editor.core.AttachRenderable
import app.tasks.FragmentRunnable
import app.remover.model.DetectionUiState
import app.remover.model.HomeAction
import app.remover.model.RemoveInstanceModel
import app.imageutils.ToastUtils
import uiutil.launchDelayedTask
import kotlin.math.max

/**
 * The cast in each branch fixes the value type that mode expects, so passing the wrong type throws
 * ClassCastException.
 */
class ObjectFragmentHandler(val fragment: ObjectFragment, val mode: Int) : (Any?) -> Unit {

    /**
     *  Shows or dismisses the progress dialog for the given state.
     *
     *  @param state The progress state of the UI.
     */
    fun showProgressDialog(state: DetectionUiState) {
        // Both modes store the new dialog in fragment.dialog, so a later hide state dismisses
        // whichever dialog was stored most recently. They differ only in callback, tag and the
        // integer argument.
        when (mode) {
            18 -> {
                if (state.show) {
                    // Show the dialog with the state's message
                    fragment.dialog =
                        ProcessingDialogFragment(
                            fragment.getString(state.messageRes),
                            DialogCallbacks.removeDialogAction,
                            13
                        ).also { it.show(fragment.childFragmentManager, "removeDialog") }
                } else {
                    // If no dialog was ever shown, the safe call makes hiding a no-op.
                    fragment.dialog?.dismiss()
                }
            }

            19 -> {
                if (state.show) {
                    // Show the dialog with the state's message
                    fragment.dialog =
                        ProcessingDialogFragment(
                            fragment.getString(state.messageRes),
                            DialogCallbacks.loadingDialogAction,
                            1
                        ).also { it.show(fragment.childFragmentManager, "loadingDialog") }
                } else {
                    fragment.dialog?.dismiss()
                }

            }
        }
    }

    /**
     *  Updates the UI for the value emitted to this handler.
     *
     *  @param o2 The emitted value.
     */
    fun handleEvent(o2: Any?) {
        // Reached only through invoke for modes 1 to 13; any other mode falls through the when and
        // does nothing.
        when (mode) {
            1 -> {
                // Run the given task on the GL thread
                val runnable = o2 as Runnable
                // queueEvent runs the task on the GL thread rather than the caller's thread;
                // without a binding the task is dropped.
                fragment.binding?.glView?.queueEvent(runnable)
                return
            }

            2 -> {
                val event = o2 as Boolean
                fragment.lifecycleScope.launch {
                }
            }

            3 -> {
                // Sets the visibility of a loading animation to be visible
                fragment.binding?.loadingAnimation?.visibility = View.VISIBLE
                // Adds a listener to the loadingAnimation
                fragment.binding?.loadingAnimation?.addAnimatorListener(FragmentAnimatorListener(fragment, 4))

                // Plays the animation if the fragment is visible, otherwise resets it
                if (fragment.isVisible) {
                    fragment.binding?.loadingAnimation?.playAnimation()
                } else {
                    fragment.binding?.loadingAnimation?.cancelAnimation()
                }
                return
            }

            4 -> {
                // Update the UI with the list of detected object instances
                val list = o2 as List<SegmentRegion>
                val instanceImages = arrayListOf<InstanceImage>()
                // The full source image is loaded once for all regions; each region's bounds act
                // as a source rectangle in this bitmap's pixel coordinates.
                val bitmap = ImageSource.loadBitmap(fragment.viewModel.imageEditor.imageSource)

                // Loop through all segmented regions and create a cropped bitmap for each
                list.forEachIndexed { index, region ->
                    val rect = region.bounds

                    // Define the dimensions of the output image
                    val width = rect.width()
                    val height = rect.height()
                    // The longer side of every thumbnail is 80 dp, converted to pixels for the
                    // current density.
                    val dynamicSize = AndroidUtils.dpToPx(80).toInt()
                    val aspectRatio = width.toFloat() / height.toFloat()
                    // Example with dynamicSize 240: a 200x100 region has ratio 2, so the thumbnail
                    // is 240 wide and toPixels(120f) high. A 100x200 region gives toPixels(120f)
                    // by 240. Zero width and zero height give NaN, which fails both comparisons
                    // and falls to the square case.
                    val dimensions =
                        when {
                            aspectRatio > 1f -> {
                                val newWidth = dynamicSize
                                val newHeight = PixelConverter.toPixels(height.toFloat() / width.toFloat() * dynamicSize)
                                BaseDimensions(newWidth, newHeight)
                            }

                            aspectRatio < 1f -> {
                                val newWidth = PixelConverter.toPixels(dynamicSize * aspectRatio)
                                val newHeight = dynamicSize
                                BaseDimensions(newWidth, newHeight)
                            }

                            else -> {
                                val newWidth = dynamicSize
                                val newHeight = dynamicSize
                                BaseDimensions(newWidth, newHeight)
                            }
                        }

                    // Create a cropped bitmap for this region
                    val croppedBitmap = Bitmap.createBitmap(
                        max(1, dimensions.width),
                        max(1, dimensions.height),
                        Bitmap.Config.ARGB_8888
                    ) // Use dynamic dimensions
                    val canvas = Canvas(croppedBitmap)
                    // The region's rectangle is scaled into the whole thumbnail, which keeps the
                    // region's proportions within the rounding of toPixels.
                    canvas.drawBitmap(
                        bitmap,
                        rect,
                        Rect(0, 0, croppedBitmap.width, croppedBitmap.height),
                        null
                    )

                    // Add a new InstanceImage object to the list
                    instanceImages.add(
                        InstanceImage(
                            croppedBitmap,
                            null,
                            region.instanceNumber
                        )
                    )
                }

                // Set the display list with the newly detected object instances
                fragment.viewModel.selectedItems =
                    instanceImages.map { RemoveInstanceModel(it.instanceNumber) }

                // Store the bounds of the detected regions
                fragment.viewModel.undoPaths.clear()
                // Clearing first replaces the bounds of any earlier detection instead of appending
                // to them.
                fragment.viewModel.undoPaths.addAll(list.map { it.bounds })

                fragment.lifecycleScope.launch {
                }


                // Initialize the adapter and its associated list view
                val context = fragment.requireContext()
                // The adapter holds a mode-16 handler, whose invoke toggles whatever InstanceImage
                // it receives.
                val adapter = InstanceImageAdapter(
                    context,
                    ObjectFragmentHandler(fragment, 16)
                )
                fragment.adapter = adapter
                // The new adapter replaces any previous one on both the fragment and the list
                // view.
                fragment.binding?.featuresList?.adapter = adapter
                // Publish the instance thumbnails once the adapter is there to show them
                fragment.viewModel.maskItemsState.value = instanceImages
            }

            5 -> {
                // Close the fragment
                closeFragment(fragment)
            }

            // Mode 6 shows a failure toast; it is skipped if the fragment is no longer attached to
            // a context.
            6 -> {
                //initialization failure
                // Show a toast with the corresponding string ID
                fragment.context?.let { ToastUtils.showToast(it, fragment.getString(R.string.feature_initialization_failure)) }
                return
            }

            7 -> {
                val toolbarInclude = fragment.binding?.toolbarInclude
                toolbarInclude?.let {
                    val context = fragment.requireContext()
                    // The no-objects message is scheduled only when the toolbar binding exists.
                    launchDelayedTask(
                        it,
                        context,
                        fragment.lifecycleScope,
                        R.string.no_objects_detected_by_ai_please_use_the_manual_feature_to_remove_more
                    )
                }
            }

            8 -> {
                // Requests a single frame redraw.
                fragment.binding?.glView?.requestRender()
            }

            9 -> {
                // Modes 9, 10 and 11 take the same AttachRenderable payload and differ only in
                // which renderer call receives it.
                val renderable = o2 as AttachRenderable
                fragment.binding?.glView?.renderer?.renderRenderable(
                    renderable.renderable,
                    renderable.baseDimensions
                )
            }

            10 -> {
                val renderable = o2 as AttachRenderable
                fragment.binding?.glView?.renderer?.renderSurface(
                    renderable.renderable,
                    renderable.baseDimensions
                )
            }

            11 -> {
                val renderable = o2 as AttachRenderable
                fragment.binding?.glView?.renderer?.renderPlaceholder(
                    renderable.renderable,
                    renderable.baseDimensions
                )
            }


            12 -> {
                // Apply the render mode to the renderer
                val renderMode = o2 as RenderMode
                fragment.binding?.glView?.renderer?.setRenderMode(renderMode)
            }

            13 -> {
                val enabled = o2 as Boolean
                val render = fragment.binding?.glView?.renderer
                if (render != null) {
                    // The surface pass is queued on the renderer's frame queue instead of running
                    // at once; with no renderer, the request is dropped.
                    render.frameQueue.add(SurfaceRenderPass(render, enabled, null))
                }
            }
        }
    }

    /**
     * Handles the value passed to this handler according to [mode].
     * @param p1 the value to handle.
     */
    override fun invoke(p1: Any?) {
        // Each mode maps to one branch, and unlisted modes reach the final else branch.
        when (mode) {
            0 -> {
                // A blocked processing state first asks the user through onDiscard; otherwise the
                // editing session is marked inactive before the fragment closes.
                if (fragment.viewModel.isProcessingBlocked()) {
                    fragment.onDiscard { closeFragment(fragment) }
                } else {
                    fragment.viewModel.editingSession.active = false
                    closeFragment(fragment)
                }
            }

            1 -> {
                handleEvent(p1)
            }

            2 -> {
                handleEvent(p1)
            }

            3 -> {
                handleEvent(p1)
            }

            4 -> {
                handleEvent(p1)
            }

            5 -> {
                handleEvent(p1)
            }

            6 -> {
                handleEvent(p1)
            }

            7 -> {
                handleEvent(p1)
            }

            8 -> {
                handleEvent(p1)
            }

            9 -> {
                handleEvent(p1)
            }

            10 -> {
                handleEvent(p1)
            }

            11 -> {
                handleEvent(p1)
            }

            12 -> {
                handleEvent(p1)
            }

            13 -> {
                handleEvent(p1)
            }

            // Mode 14 shows an error dialog built for the removing operation.
            14 -> {
                // Shows error dialog
                ErrorDialogFragment(ErrorDialogAction(fragment, 6, OperationMode.REMOVING), 6)
                    .show(fragment.childFragmentManager, "ErrorDialog")
            }

            15 -> {
                // Updates UI state
                val state = p1 as ControlsState

                val isSaveEnabled = state.saveEnabled
                fragment.binding?.modelInclude?.setChecked(isSaveEnabled)
                fragment.binding?.btnSave?.apply {
                    isEnabled = isSaveEnabled
                    // The click listener is set again on every state update, replacing the
                    // previous one.
                    setOnClickListener(ObjectFragmentClickListener(fragment, 5))
                }

                val animVisible = state.animationVisible
                if (animVisible)
                    fragment.binding?.lottieSuccess?.playAnimation()
                else fragment.binding?.lottieSuccess?.cancelAnimation()
                // Visibility follows the same flag that decided whether to play or cancel the
                // animation.
                fragment.binding?.lottieSuccess?.visibility =
                    if (animVisible) View.VISIBLE else View.GONE
            }

            16 -> {
                // Handles a selected object instance
                val instance = p1 as InstanceImage
                val type = instance.instanceNumber
                // The double-bang throws NullPointerException if no redo path carries this
                // instance number.
                val selectedObjects =
                    fragment.viewModel.redoPaths.find { it.instanceNumber == type }!!

                // Toggle the instance unless it has already been removed
                val instanceList = fragment.viewModel.selectedItems
                // An empty list, or an instance already marked removed, is ignored. loadInstance
                // suspends, so it runs in the fragment's lifecycle scope.
                if (instanceList.isNotEmpty() && instanceList[type - 1].removed == false) {
                    fragment.lifecycleScope.launch {
                        loadInstance(fragment, selectedObjects, instanceList, type)
                    }
                }
            }

            17 -> {
                // Ordinal 0 asks the user through onDiscard before closing; ordinal 1 ends the
                // session and closes immediately. Any other ordinal does nothing.
                when ((p1 as HomeAction).ordinal) {
                    0 -> {
                        fragment.onDiscard { closeFragment(fragment) }
                    }

                    1 -> {
                        fragment.viewModel.editingSession.active = false
                        closeFragment(fragment)
                    }
                }
            }

            18 -> {
                // Modes 18 and 19 share this path; showProgressDialog picks the dialog variant by
                // mode.
                showProgressDialog(p1 as DetectionUiState)
            }

            19 -> {
                showProgressDialog(p1 as DetectionUiState)
            }

            20 -> {
                // Both the posted runnable and setupGlView run only when the GL view exists.
                fragment.binding?.glView?.let {
                    it.post(
                        FragmentRunnable(fragment, 2, it)
                    )
                    fragment.lifecycleScope.launch {
                        fragment.setupGlView(it)
                    }
                }
            }

            21 -> {
                val imageList = p1 as List<InstanceImage>?

                if (imageList.isNullOrEmpty()) {
                    fragment.viewModel.savedStateView.value = Event(true)
                } else {
                    val visibleOnly = mutableListOf<InstanceImage>()
                    imageList.forEach {
                        // Hidden instances are left out, so the adapter shows only visible
                        // thumbnails.
                        if (!it.hidden) {
                            visibleOnly.add(it)
                        }
                    }
                    // If no adapter has been created yet, the filtered list is not shown.
                    fragment.adapter?.submitList(visibleOnly)
                }
            }

            // The Boolean payload maps true to visible and false to gone.
            22 -> {
                // Show or hide the close image based on boolean value
                fragment.binding?.closeImage?.visibility =
                    if (p1 as Boolean) View.VISIBLE else View.GONE
            }

            else -> {
                // Request the text feature when the value is true
                val isVisible = p1 as Boolean

                // A false value does nothing, so only true requests the text feature.
                if (isVisible) {
                    fragment.viewModel.featureEvents.value = Event("text_fragment")
                }
            }
        }
        // The function type (Any?) -> Unit requires invoke to return Unit.
        return Unit
    }
}
