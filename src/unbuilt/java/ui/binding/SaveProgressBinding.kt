/*
 * Data binding for a save-progress layout, tracking dirty bits: 0x1 drawable, 0x2 hidden flag, 0x4
 * text resource and 0x8 invalidate-all. Setters and invalidateAll mark bits. executeBindings then
 * reads and clears them and applies only the view updates whose bits are set.
 */
package ui.binding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.mirator.galnorio.R

/**
 * Positions in the mapped array are fixed by the layout: 0 is the root ConstraintLayout, 1 and 3
 * are image views, and 2 is the title text.
 */
class SaveProgressBinding private constructor(
    root: View,
    binds: Array<Any?>
) : BaseSaveProgressBinding(
    null,
    root,
    binds[1] as AppCompatImageView,
    binds[3] as AppCompatImageView,
    binds[0] as ConstraintLayout,
    binds[2] as AppCompatTextView
) {

    /**
     * The six slots match the layout's bound views; the spinner and save text are found through
     * sViewsWithIds at slots 4 and 5.
     */
    constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds))

    var dirtyFlags: Long = -1

    init {
        visibilityTarget.tag = null
        iconView.tag = null
        layoutRoot.tag = null
        titleText.tag = null
        // Storing this binding on the root view under R.id.dataBinding lets it be looked up from
        // the view.
        root.setTag(R.id.dataBinding, this)
        invalidateAll()
    }


    /**
     * @inheritDoc
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        // The flags are copied and zeroed under the lock, so any change made while binding sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        val imageDrawable = imageDrawable
        val isHidden = isHidden
        val isHiddenBooleanTrueViewVISIBLEViewGONE: Int

        if (dirtyFlags and 0xaL != 0L) {
            val isHiddenBooleanTrue1 = isHidden ?: false
            dirtyFlags = dirtyFlags or (if (isHiddenBooleanTrue1) 0x20L else 0x10L)
            // A null isHidden counts as false, so null or false gives VISIBLE and true gives GONE.
            isHiddenBooleanTrueViewVISIBLEViewGONE = if (isHiddenBooleanTrue1) View.GONE else View.VISIBLE
        } else {
            isHiddenBooleanTrueViewVISIBLEViewGONE = 0
        }

        val textResId = textResId


        if (dirtyFlags and 0x9L != 0L) {
            iconView.setImageDrawable(imageDrawable)

        }
        if (dirtyFlags and 0xaL != 0L) {
            visibilityTarget.visibility = isHiddenBooleanTrueViewVISIBLEViewGONE
        }
        if (dirtyFlags and 0xcL != 0L) {
            titleText.setText(titleText.resources.getString(textResId))

        }

    }

    /**
     * @inheritDoc
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    /**
     * @inheritDoc
     */
    override fun invalidateAll() {
        synchronized(this) {
            // 0x8 overlaps every mask tested in executeBindings (0x9, 0xa, 0xc), so the next pass
            // refreshes all three views.
            dirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false
    }

    companion object {

        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.loadingSpinner, 4)
            sViewsWithIds.put(R.id.saveText, 5)
        }
    }
}
