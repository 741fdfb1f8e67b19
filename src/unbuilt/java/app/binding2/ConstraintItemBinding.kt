/*
 * Binds a ConstraintLayout list item that has an image and a text. The constructor looks up three
 * views under the root, registers itself on the root under R.id.dataBinding and schedules a first
 * bind. dirtyFlags marks pending work: invalidateAll sets bit 4, and executeBindings consumes the
 * flags. On bit 4 it makes the shared ClickCallback the root's click listener, so taps reach
 * _internalCallbackOnClick.
 */
package app.binding2

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.IconTextBinding
import bindingcallback.ClickCallbackListener
import bindingsupport.CacheKey
import callback.ClickCallback
import com.mirator.galnorio.R
import util.BindingVariables

class ConstraintItemBinding private constructor(
    rootView: View,
    params: Array<Any?>
) : IconTextBinding(null, rootView, params[1] as AppCompatImageView, params[2] as AppCompatTextView), ClickCallbackListener {

    // region Properties

    var dirtyFlags: Long = -1

    val rootLayout: ConstraintLayout

    val clickListener: ClickCallback

    // endregion

    // region Constructor
    constructor(view: View) : this(view, CacheKey.mapBindings(view, 3, null, null))

    init {
        imageView.tag = null
        // Index 0 of the mapped views is the root, and indices 1 and 2 are passed to the
        // superclass.
        rootLayout = params[0] as ConstraintLayout
        rootLayout.tag = null
        textView.tag = null
        // Lets the binding be looked up from its root view.
        rootView.setTag(R.id.dataBinding, this)
        clickListener = ClickCallback(this, 1, 1)
        invalidateAll()
    }

    // endregion

    // region "Implementation: IconTextBinding"
    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 4 }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean = false

    override fun executeBindings() {
        var dirtyFlags: Long

        synchronized(this) {
            // Swapping the flags to zero inside the lock keeps any invalidateAll that arrives
            // after the snapshot for the next pass.
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        BindingVariables.readItem(titleView)

        val flag: Boolean = (dirtyFlags and 1L) != 0L

        if (flag) {
            imageView.isSelected = false
            throw NullPointerException()
        }

        // After invalidateAll the flags are 4, and 4 and 4 is non-zero, so the listener is
        // attached.
        if ((dirtyFlags and 4L) != 0L) {
            rootLayout.setOnClickListener(clickListener)
        }
    }

    // endregion

    // region "Implementation: ClickCallbackListener"
    override fun _internalCallbackOnClick(sourceId: Int) {
        // sourceId is ignored; a click only reads the title and subtitle views.
        BindingVariables.readItem(titleView)
        BindingVariables.readItem(subtitleView)
    }

    // endregion
}
