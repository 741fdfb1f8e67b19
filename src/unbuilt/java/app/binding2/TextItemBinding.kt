/*
 * Binds a single text view, the first view mapped under the root, and has no click handling.
 * invalidateAll sets dirtyFlags to 2 and requests a rebind. executeBindings reads and clears the
 * flags under the lock before reading primaryView.
 */
package app.binding2

import android.view.View
import android.widget.TextView
import bindingsupport.CacheKey
import com.mirator.galnorio.R
import util.BindingVariables

class TextItemBinding private constructor(
    view: View,
    key: Array<Any?>
) : AbstractImageBinding(view, null) {

    // region Properties

    var dirtyFlags: Long = -1

    val textView: TextView

    // endregion

    // region Constructor
    constructor(view: View) : this(view, CacheKey.mapBindings(view, 1, null, null))

    init {
        textView = key[0] as TextView
        textView.tag = null
        // Registers the binding on its root under R.id.dataBinding so it can be looked up from the
        // view.
        view.setTag(R.id.dataBinding, this)
        invalidateAll()
    }

    // endregion

    // region "Implementation: AbstractImageBinding"
    override fun hasPendingBindings(): Boolean = synchronized(this) {
        // Non-zero means a bind is pending, for example after invalidateAll sets 2 and before
        // executeBindings clears it.
        dirtyFlags != 0L
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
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
            this.dirtyFlags = 0L
        }

        BindingVariables.readState(primaryView)

        val level: Boolean = (dirtyFlags and 3L) != 0L

        if (level) {
            throw NullPointerException()
        }
    }

    // endregion
}
