package bindings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Inflates a layout through data binding, the way the generated binding classes do.
 */
object DataBindingBase {
    @JvmStatic
    fun inflateBinding(
        inflater: LayoutInflater,
        layoutId: Int,
        parent: ViewGroup?,
        attachToParent: Boolean,
        bindingComponent: Any?
    ): ViewDataBinding =
        DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, bindingComponent as DataBindingComponent?)
}
