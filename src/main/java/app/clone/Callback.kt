/*
 * Runs one of two UI setup jobs from a single Runnable, taking all inputs from the three untyped
 * fields fixed at construction. The clone job sizes the fragment's event handler view to fit the
 * container and attaches it. It records that size on the fragment, then wires the binding's
 * controls and the view-model observer, and sets isSaving last. The compare job replaces the
 * container's compare view with a new one built from the two bitmaps.
 */
package app.clone

import ai.prinolix.photoeditor.clone.CloneFragment
import ai.prinolix.photoeditor.custom.compare.CompareContainer
import android.graphics.Bitmap
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.databinding2.CloneBinding
import app.datastore.internal.FunctionObserver
import ai.prinolix.photoeditor.custom.compare.CompareView

/**
 * Runnable that picks its work by kind; what receiver, argument and extra must hold depends on
 * kind, and a value of the wrong type throws ClassCastException at its cast. Kind 0 sets up the
 * clone canvas, kind 1 the compare view; any other kind does nothing.
 */
class Callback(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val extra: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> run_0()
            1 -> run_1()
            else -> Unit
        }
    }

    private fun run_0() {
        val self = receiver as CloneBinding
        val bitmap = argument as Bitmap
        val fragment = extra as CloneFragment
        // Container size is read at the moment run executes, not when the Callback is built.
        val width = self.canvasContainer.width
        val layout = self.canvasContainer

        val height = layout.height
        // Fit the canvas inside the container while keeping the bitmap's aspect ratio
        if (bitmap.width.toFloat() / bitmap.height >= width.toFloat() / height.toFloat()) {
            val aspect = bitmap.width * 1f / bitmap.height
            // toInt truncates, so the fitted side can be up to a pixel short of the exact ratio.
            val mHeight = (width.toFloat() / aspect).toInt()
            val mParams = FrameLayout.LayoutParams(width, mHeight, Gravity.CENTER)
            layout.addView(fragment.eventHandler, mParams)
            // The same size goes to the layout params, the canvas and the two offset fields,
            // keeping all three in agreement.
            fragment.eventHandler!!.setCanvasEssentials(bitmap, width, mHeight)
            fragment.primaryOffset = width
            fragment.secondaryOffset = mHeight
        } else {
            val aspect = bitmap.width * 1f / bitmap.height
            val mWidth = (aspect * height).toInt()
            val mParams = FrameLayout.LayoutParams(mWidth, height, Gravity.CENTER)
            layout.addView(fragment.eventHandler, mParams)
            fragment.eventHandler!!.setCanvasEssentials(bitmap, mWidth, height)
            fragment.primaryOffset = mWidth
            fragment.secondaryOffset = height
        }
        // The handler was added as the last child, so it draws above earlier children; this call
        // runs after it to restore the controls on top.
        fragment.bringControlsToFront()
        // Every binding-dependent step below is skipped silently when binding is null.
        if (fragment.binding != null) {
            fragment.eventHandler!!.setZoomInTouchListener(ZoomTouchListener(fragment, 0))
        }
        fragment.binding?.let { binding ->
            binding.undoButton.setOnClickListener(CloneActionListener(fragment, binding, 0))
            binding.redoButton.setOnClickListener(CloneActionListener(fragment, binding, 1))
        }
        fragment.binding?.let { binding ->
            val slider = binding.slider
            // Slider labels show the value truncated to a whole number, so 12.7 shows as 12.
            slider.setLabelFormatter { value -> value.toInt().toString() }
            slider.addOnSliderTouchListener(SliderTouchListener(binding, 0))
            slider.addOnChangeListener(CloneSliderListener(fragment, binding))
        }
        fragment.binding?.let { binding ->
            binding.applyButton.setOnClickListener(CloneActionListener(fragment, binding, 2))
        }
        fragment.binding?.let { binding ->
            binding.leadingButton.setOnClickListener(CloneClickListener(fragment, 4))
        }
        fragment.binding?.let { binding ->
            binding.trailingButton.setOnClickListener(CloneClickListener(fragment, 3))
            // INVISIBLE hides the preview overlay but keeps its layout space.
            binding.panelButton.setOnClickListener { binding.previewOverlay.visibility = View.INVISIBLE; binding.applyButton.isEnabled = true }
        }
        fragment.binding?.let { binding ->
            val view = binding.touchOverlay
            // Raised after the canvas was attached, so this overlay sits above it.
            view.bringToFront()
            view.setOnTouchListener(CanvasTouchListener(fragment, 0))
        }
        fragment.binding?.let { binding ->
            binding.footerButton.setOnClickListener(CloneClickListener(fragment, 5))
        }
        fragment.binding?.optionalButton?.setOnClickListener(CloneClickListener(fragment, 2))
        // The observer is registered against the fragment's view lifecycle owner rather than the
        // fragment itself.
        fragment.viewModel.actionEvent.observe(fragment.viewLifecycleOwner, FunctionObserver(5, CloneActionHandler(fragment, 0)))
        fragment.binding?.toggleGroup?.let { group ->
            group.addOnButtonCheckedListener(ToolbarClickListener(fragment, 0))
        }
        fragment.isSaving = true
    }

    private fun run_1() {
        val compareContainer = receiver as CompareContainer
        val bitmap1 = argument as Bitmap
        val bitmap2 = extra as Bitmap
        val oldView = compareContainer.compareView
        // Dropping the previous compare view keeps repeated runs from stacking views.
        if (oldView != null) {
            compareContainer.removeView(oldView)
        }
        val context = compareContainer.context
        val createCompareSlider = CompareView(context, bitmap1, bitmap2)
        // The new view is attached hidden.
        createCompareSlider.visibility = View.INVISIBLE
        createCompareSlider.setShowHint(compareContainer.showHint)
        createCompareSlider.setTextColor(compareContainer.textColor)
        compareContainer.compareView = createCompareSlider
        compareContainer.loadBitmap(bitmap1, true)
        // compareView is read again after loadBitmap, so the view added is whatever the field
        // holds at that point; if it is null, the !! throws NullPointerException.
        val newView = compareContainer.compareView
        compareContainer.addView(newView!!)
    }

}
