/*
 * Renders a compact purchase package card, whose base is PlanItemBinding, from a PackageCardState.
 * It sets the title from a string resource, the price text, the discount label and the price
 * interval, and applies selection styling to the container and each text view. The purchase screen
 * binding assigns cardState, ORs bit 1 into dirtyFlags and calls rebind. executeBindings then
 * updates all views at once, clearing price and title when the state is null.
 */
package app.ui.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.mirator.galnorio.R
import ai.prinolix.photoeditor.ui.bindings.setPackageDiscountLabel
import ai.prinolix.photoeditor.ui.bindings.setPackagePriceInterval
import ai.prinolix.photoeditor.ui.bindings.setPurchaseCardSelection
import androidx.databinding.adapters.TextViewBindingAdapter
import app.galnorio.ui.PackageCardState

class PackageShortCardBinding private constructor(
        view: View,
        os: Array<Any?>
) : PlanItemBinding(null, view, os[5] as TextView, os[4] as TextView, os[3] as TextView, os[2] as TextView) {
    /**
     * Bit 1 marks a new cardState set from outside, and bit 2 marks invalidateAll. The initial -1
     * holds only until init runs.
     */
    var dirtyFlags = -1L
    val container: View
    override fun executeBindings() {
        val flags = synchronized(this) {
            val pending = this.dirtyFlags
            this.dirtyFlags = 0L
            pending
        }
        val state = this.cardState
        // A mask of 3 means either bit triggers a full redraw, since nothing is updated
        // separately.
        val changed = flags and 3L
        val price = if (changed != 0L && state != null) state.price else null
        if (changed != 0L) {
            // A null state is passed through to each adapter unchanged.
            container.setPurchaseCardSelection(state)
            labelText.setPackageDiscountLabel(state)
            subtitleText.setPackagePriceInterval(state)
            subtitleText.setPurchaseCardSelection(state)

            priceText.setPurchaseCardSelection(state)
            TextViewBindingAdapter.setText(priceText, price)
            val title = titleText
            title.text = if (state != null) title.context.getString(state.title) else null
            titleText.setPurchaseCardSelection(state)

        }
    }
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }
    /**
     * Assigns 2 instead of ORing. The result still falls inside the 3 mask, so the next pass
     * redraws everything.
     */
    override fun invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L
        }
        requestRebind()
    }
    /**
     * No observable is tracked here, so this always reports the change as unhandled.
     */
    override fun onFieldChange(
            localFieldId: Int,
            obj: Any?,
            fieldId: Int
                              ): Boolean {
        return false
    }
    companion object {
        @JvmField
        val viewIds = SparseIntArray()
        /**
         * Guideline ids get slots 6 and 7 of the 8 that mapBindings fills. They are mapped but not
         * stored.
         */
        init {
            viewIds.put(R.id.gl12Percent, 6)
            viewIds.put(R.id.gl45Percent, 7)
        }
    }
    init {
        (os[0] as ConstraintLayout).tag = null
        // Slot 1 holds the view whose selection look follows the state.
        this.container = os[1] as View
        container.tag = null
        labelText.tag = null
        subtitleText.tag = null
        priceText.tag = null
        titleText.tag = null
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }
    /**
     * Builds the 8-slot view array from the layout and viewIds, then calls the private
     * constructor.
     */
    constructor(view: View): this(view, mapBindings(null, view, 8, null, viewIds))
    /** The card's state, set by the purchase screen's binding (the base's model). */
    var cardState: PackageCardState?
        get() = model
        set(value) {
            model = value
        }

    /** The discount label (the base's badgeText). */
    val labelText: TextView
        get() = badgeText

    /** Lets the containing binding schedule this card's rebind after setting its state. */
    fun rebind() {
        requestRebind()
    }

    /** The card's state is set through cardState, not as a variable. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
}
