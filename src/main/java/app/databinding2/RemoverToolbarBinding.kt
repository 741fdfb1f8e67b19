/*
 * Binds one boolean, checked, to the enabled state and alpha of the left button of a toolbar
 * layout. setChecked stores the value, sets dirty bit 1 and requests a rebind, while invalidateAll
 * sets bit 2. executeBindings takes and clears the bits and applies the value when either bit is
 * set. No observable fields are tracked, so onFieldChange always declines.
 */
package app.databinding2

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.mirator.galnorio.R

class RemoverToolbarBinding private constructor(root: View, bindings: Array<Any?>) :
    ToggleBarBaseBinding(null, root, bindings[1] as AppCompatImageButton, bindings[2] as AppCompatImageButton) {
    private var mDirtyFlags: Long = -1

    /**
     * Four views are collected; ibCancel and tvTitle come from sViewsWithIds at indexes 2 and 3.
     */
    constructor(root: View) : this(root, mapBindings(null as androidx.databinding.DataBindingComponent?, root, 4, null, sViewsWithIds))

    init {
         buttonLeft.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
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
            // Bit 2 lies inside mask 3, so the first pass applies checked even if setChecked was
            // never called.
            mDirtyFlags = 2
        }
        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int, observable: Any?, fieldId: Int
    ): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // Only variable id 9 is handled; any other id is reported as not set.
        if (variableId != 9) return false
        setChecked(value as Boolean)
        return true
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(9)
        requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        var checked: Boolean
        var alpha: Float
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        checked = this.checked
        // Example: checked true gives an enabled button at full alpha 1.0, and false disables it
        // and dims it to 0.5.
        if (checked) alpha = 1.0f else alpha = 0.5f
        if ((dirtyFlags and 3) != 0L) {
            buttonLeft.isEnabled = checked
            buttonLeft.alpha = alpha
        }
    }

    companion object {
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.ibCancel, 2)
            sViewsWithIds.put(R.id.tvTitle, 3)
        }
    }
}
