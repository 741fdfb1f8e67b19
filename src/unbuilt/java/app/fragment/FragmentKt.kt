/*
 * Fragment helpers that register a result listener with the parent fragment manager, force a lazy
 * store owner and wrap an invocation handler in a dynamic interface proxy. They also build a lazy
 * view model delegate and read a resource id from an attribute.
 */
package app.fragment

import android.content.Context
import androidx.annotation.AttrRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.dialog.SwitchingCallback
import app.result.ResultListener
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import kotlin.reflect.KClass

// The fragment itself is the lifecycle owner of the listener.
fun Fragment.setFragmentResultListener(
    requestKey: String,
    listener: ResultListener
) {
    // For a given key this replaces any earlier listener, and the listener is dropped when this
    // fragment's lifecycle is destroyed.
    parentFragmentManager.setFragmentResultListener(
        requestKey,
        this,
        SwitchingCallback(listener, 7)
    )
}

fun Lazy<ViewModelStoreOwner>.lazyValue(): ViewModelStoreOwner {
    return value
}

// Returns null when no handler is given.
fun <T : Any> createProxy(type: Class<T>, handler: InvocationHandler?): T? {
    return handler?.let {
        // Every interface method called on the proxy is routed to the handler.
        val proxyInstance = Proxy.newProxyInstance(
            object {}.javaClass.classLoader, arrayOf(type), it
        )
        type.cast(proxyInstance)
    }
}

fun <VM : ViewModel> Fragment.createViewModelDelegate(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    extrasProducer: () -> CreationExtras,
    factoryProducer: () -> ViewModelProvider.Factory
): ViewModelLazy<VM> {
    // Nothing is created until value is first read.
    val viewModel = ViewModelLazy(
        viewModelClass = viewModelClass,
        storeProducer = storeProducer,
        factoryProducer = factoryProducer,
        extrasProducer = extrasProducer,
    )
    return viewModel
}

// Resolves the attribute against the platform's activity animation style.
fun getResourceIdFromAttr(context: Context, @AttrRes attr: Int): Int {
    val a = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))

    // Yields -1 when the style does not define the attribute, and recycle must come after this
    // read.
    val resId = a.getResourceId(0, -1)
    a.recycle()
    return resId
}
