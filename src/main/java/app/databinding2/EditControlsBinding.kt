/*
 * Binds a toolbar-state LiveData and two listeners onto three image buttons of an edit-controls
 * layout. Setters and the LiveData observer record what changed as bits in mDirtyFlags and request
 * a rebind. executeBindings later takes and clears those bits and touches only the views whose
 * inputs changed. Bit 1 is the observed state, 2 the click listener, 4 the toolbar listener and 8
 * a full invalidation. The state is re-registered on every pass that sees bit 1, 4 or 8, so
 * replacing the toolbar listener also switches which LiveData is observed.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.binding.ToolbarActionHandler
import app.util3.AndroidUtils
import binding.ToggleCompareListener
import com.google.android.material.slider.Slider
import com.mirator.galnorio.R
import listener.ClickListener
import toolbar.ToolbarActionListener
import toolbar.ToolbarState

class EditControlsBinding private constructor(root: View, bindings: Array<Any?>) :
    TaskBarBinding2(
        null, root,
        bindings[3] as AppCompatImageButton,
        bindings[2] as AppCompatImageButton,
        bindings[1] as AppCompatImageButton,
        bindings[4] as Slider
    ) {
    /**
     * Handlers are created once and then reused; each rebind only swaps the listener they forward
     * to.
     */
    private var mFirstClickHandler: ToolbarActionHandler? = null
    private var mSecondClickHandler: ToolbarActionHandler? = null
    /**
     * Starts with every bit set; the init block narrows it to 8 so the first executeBindings
     * treats everything as changed.
     */
    private var mDirtyFlags: Long = -1

    /**
     * mapBindings collects five views; sViewsWithIds supplies the pbIntensity view at index 4, and
     * the others are found by their binding tags.
     */
    constructor(root: View) : this(root, mapBindings(null as androidx.databinding.DataBindingComponent?, root, 5, null, sViewsWithIds))

    init {
        // Clears the tags that mapBindings used to locate these views.
        buttonLeft.setTag(null)
        buttonRight.setTag(null)
        buttonCenter.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Bit 8 alone is enough, since every mask tested in executeBindings (13, 10, 12)
            // contains it.
            mDirtyFlags = 8
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int, observable: Any?, fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                // fieldId 0 means every property of the observed state changed
                if (fieldId == 0) {
                    synchronized(this) {
                        // Marks only the state-dependent part (mask 13) for refresh; the listener
                        // wiring is left as it is.
                        mDirtyFlags = mDirtyFlags or 1
                    }
                    return true
                }
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // Unknown ids return false so the caller can tell the variable does not belong to this
            // layout.
            5 -> setClickListener(value as ClickListener?)
            6 -> setToolbarListener(value as ToolbarActionListener?)
            else -> return false
        }
        return true
    }

    override fun setClickListener(clickListener: ClickListener?) {
        // Bit 2 falls only within mask 10, not 13, so this rebuilds the left button's touch
        // listener without re-reading the state.
        this.clickListener = clickListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 2
        }
        notifyPropertyChanged(5)
        requestRebind()
    }

    override fun setToolbarListener(toolbarListener: ToolbarActionListener?) {
        // Bit 4 falls within masks 13 and 12, so the next pass re-registers the new listener's
        // LiveData and rewires the right and center click handlers.
        this.toolbarListener = toolbarListener
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 4
        }
        notifyPropertyChanged(6)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive while this pass runs set
            // fresh bits and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var toolbarListenerCompareEnabled = false
        var isRightEnabled = false
        var toolbarListenerLeftEnabled = false
        var toolbarListenerVisible = false
        val clickListener = this.clickListener
        val toolbarListener = this.toolbarListener
        var buttonRightAndroidViewViewOnClickListener: ToolbarActionHandler? = null
        var isLeftEnabled = false
        var viewsSeekBarViewVisibilityGoneIntTrueInt = 0
        var buttonCenterAndroidViewViewOnClickListener: ToolbarActionHandler? = null
        // Example: after a LiveData emission dirtyFlags is 1, so 1 and 13 is nonzero and the
        // enabled and visibility state is recomputed, while 1 and 12 and 1 and 10 are zero,
        // leaving the listeners untouched.
        if ((dirtyFlags and 13) != 0L) {
            // Handlers are built only when a listener is present; with a null listener both
            // buttons get a null click listener below.
            if ((dirtyFlags and 12) != 0L && toolbarListener != null) {
                var firstHandler = mFirstClickHandler
                if (firstHandler == null) {
                    firstHandler = ToolbarActionHandler(3)
                    mFirstClickHandler = firstHandler
                }
                firstHandler.listener = toolbarListener
                buttonRightAndroidViewViewOnClickListener = firstHandler
                var secondHandler = mSecondClickHandler
                if (secondHandler == null) {
                    secondHandler = ToolbarActionHandler(2)
                    mSecondClickHandler = secondHandler
                }
                secondHandler.listener = toolbarListener
                buttonCenterAndroidViewViewOnClickListener = secondHandler
            }
            val toolbarListenerLifecycleOwner =
                toolbarListener?.getUiState()
            // Passing null drops any earlier registration; otherwise local field 0 is observed, so
            // later emissions reach onFieldChange.
            updateLiveDataRegistration(0, toolbarListenerLifecycleOwner)
            // With no listener or no emitted value, all four flags stay false: every button is
            // disabled and the left one is invisible.
            val toolbarListenerValue = toolbarListenerLifecycleOwner?.value as ToolbarState?
            if (toolbarListenerValue != null) {
                toolbarListenerCompareEnabled = toolbarListenerValue.compareEnabled
                isRightEnabled = toolbarListenerValue.rightEnabled
                toolbarListenerLeftEnabled = toolbarListenerValue.leftEnabled
                toolbarListenerVisible = toolbarListenerValue.visible
            }
            if ((dirtyFlags and 13) != 0L) {
                dirtyFlags = if (toolbarListenerVisible) {
                    dirtyFlags or 32
                } else {
                    dirtyFlags or 16
                }
            }
            viewsSeekBarViewVisibilityGoneIntTrueInt =
                if (toolbarListenerVisible) View.VISIBLE else View.INVISIBLE
            isLeftEnabled = toolbarListenerCompareEnabled
        }
        if ((dirtyFlags and 10) != 0L) {
            // A new ToggleCompareListener is attached each time bit 2 or 8 is set, wrapping the
            // current click listener, which may be null.
            buttonLeft.setOnTouchListener(ToggleCompareListener(clickListener, buttonLeft))
        }
        if ((dirtyFlags and 13) != 0L) {
            // The left button follows compareEnabled, the right one rightEnabled and the center
            // one leftEnabled, as read from the state above.
            AndroidUtils.setButtonEnabled(
                buttonLeft,
                isLeftEnabled
            )
            buttonLeft.visibility = viewsSeekBarViewVisibilityGoneIntTrueInt
            AndroidUtils.setButtonEnabled(
                buttonRight,
                isRightEnabled
            )
            AndroidUtils.setButtonEnabled(
                buttonCenter,
                toolbarListenerLeftEnabled
            )
        }
        if ((dirtyFlags and 12) != 0L) {
            // Null handlers here remove any click listeners set earlier.
            buttonRight.setOnClickListener(buttonRightAndroidViewViewOnClickListener)
            buttonCenter.setOnClickListener(buttonCenterAndroidViewViewOnClickListener)
        }
    }

    companion object {
        /**
         * Maps view ids to binding indexes for views that mapBindings cannot find by tag.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.pbIntensity, 4)
        }
    }
}
