package databinding

import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Binding helpers for views already added to a parent.
 */
object BindingUtils {
    /**
     * Binds the root view that inflating [layoutId] added under [parent] after its first
     * [startChildren] children; the root's layout tag tells the mapper which binding to build.
     * Null when there is no parent or nothing was added.
     */
    @JvmStatic
    fun bindToAddedViews(parent: ViewGroup?, startChildren: Int, layoutId: Int): ViewDataBinding? {
        parent ?: return null
        val endChildren = parent.childCount
        if (endChildren - startChildren < 1) return null
        return DataBindingUtil.bind(parent.getChildAt(endChildren - 1))
    }
}
