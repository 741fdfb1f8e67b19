/*
 * Binds a FrameLayout item that holds one text view, using the same dirty-flag cycle as the other
 * item bindings. The constructor maps two views, tags the root with this binding and calls
 * invalidateAll, which sets bit 4 and requests a rebind. executeBindings then clears the root's
 * selected state, passes null text to ImageUtils.bindText and installs the ClickCallback on the
 * root.
 */
package app.binding2

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.databinding.DialogIncludeBinding
import app.imageutils.ImageUtils
import bindingcallback.ClickCallbackListener
import bindingsupport.CacheKey
import callback.ClickCallback
import com.mirator.galnorio.R
import util.BindingVariables

class FrameTextItemBinding private constructor(
    view: View,
    element: Array<Any?>
) : DialogIncludeBinding(null, view, element[1] as AppCompatTextView), ClickCallbackListener {

    // region Properties

    var dirtyFlags: Long = -1

    val rootLayout: FrameLayout

    val clickListener: ClickCallback

    // endregion

    // region Constructor
    constructor(rootView: View) : this(rootView, CacheKey.mapBindings(rootView, 2, null, null))

    init {
        rootLayout = element[0] as FrameLayout
        rootLayout.tag = null
        textView.tag = null
        // Lets the binding be looked up from its root view.
        view.setTag(R.id.dataBinding, this)
        clickListener = ClickCallback(this, 1, 1)
        invalidateAll()
    }

    // endregion

    // region "Implementation: DialogIncludeBinding"
    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 4L
        }

        requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        fieldId: Int,
        value: Any?
    ): Boolean = false

    override fun executeBindings() {
        var dirtyFlags: Long

        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            // Flags are read and cleared under the lock, so bits set while a bind is running are
            // kept for the next pass.
            this.dirtyFlags = 0L
        }

        BindingVariables.readState(primaryView)

        // Mask 5 covers bits 1 and 4. After invalidateAll the flags are 4, and 4 and 5 is 4, so
        // this branch runs.
        val app: Boolean = (dirtyFlags and 5L) != 0L

        if (app) {
            rootLayout.isSelected = false
            ImageUtils.bindText(textView as AppCompatTextView, null)
        }

        if ((dirtyFlags and 4L) != 0L) {
            rootLayout.setOnClickListener(clickListener)
        }
    }

    // endregion

    // region "Implementation: ClickCallbackListener"
    override fun _internalCallbackOnClick(sourceId: Int) {
        // sourceId is ignored; a click only reads primaryView.
        BindingVariables.readState(primaryView)
    }

    // endregion
}
