/*
 * Binds a FrameLayout card item with two image views, a text view and a progress bar, mapped from
 * five views under the root. The constructor clears the views' tags, registers the binding on the
 * root under R.id.dataBinding and calls invalidateAll, which sets dirtyFlags to 4 and requests a
 * rebind. executeBindings reads and clears the flags under the lock, and bit 4 attaches the shared
 * ClickCallback to the root. A click then reads card and textView.
 */
package app.binding2

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import bindingcallback.ClickCallbackListener
import bindingsupport.CacheKey
import callback.ClickCallback
import com.mirator.galnorio.R
import util.BindingVariables

/**
 * Mapped indices 3, 1 and 4 go to the superclass in that order, so a view's position in the mapped
 * array differs from its position in the argument list.
 */
class ImageProgressItemBinding private constructor(
    rootView: View,
    bindings: Array<Any?>,
) : AbstractCardBinding(null, rootView, bindings[3] as AppCompatImageView, bindings[1] as AppCompatImageView, bindings[4] as ProgressBar), ClickCallbackListener {

    // region Properties

    var dirtyFlags: Long = -1

    val rootLayout: FrameLayout

    val clickListener: ClickCallback

    // endregion

    // region Constructor
    constructor(rootView: View) : this(rootView, CacheKey.mapBindings(rootView, 5, null, null))

    init {
        icon.tag = null
        imageView.tag = null
        // Index 0 is the root. Index 2, a text view, is only untagged here and is not kept as a
        // field.
        rootLayout = bindings[0] as FrameLayout
        rootLayout.tag = null
        (bindings[2] as AppCompatTextView).tag = null
        tertiaryView.tag = null
        rootView.setTag(R.id.dataBinding, this)
        clickListener = ClickCallback(this, 1, 1)
        invalidateAll()
    }

    // endregion

    // region "Implementation: AbstractCardBinding"
    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 4 }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, fieldId: Int, value: Any?): Boolean = false

    override fun executeBindings() {
        var dirtyFlags: Long

        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }

        BindingVariables.readEffect(card)

        val levelVideo: Boolean = (dirtyFlags and 5L) != 0L && (dirtyFlags and 5L) != 0L

        if (levelVideo) {
            dirtyFlags = dirtyFlags or 8L
        }

        if ((dirtyFlags and 5L) != 0L) {
            throw NullPointerException()
        }

        if ((dirtyFlags and 4L) != 0L) {
            rootLayout.setOnClickListener(clickListener)
        }
    }

    // endregion

    // region "Implementation: ClickCallbackListener"
    override fun _internalCallbackOnClick(sourceId: Int) {
        BindingVariables.readEffect(card)
        BindingVariables.readText(textView)
    }

    // endregion
}
