/*
 * Supplies a ViewModelProvider.Factory as a zero-argument function, with invoke simply delegating
 * to factory. The factory reads the value held by storeOwner through lazyValue on every call. If
 * that value implements HasDefaultViewModelProviderFactory and returns a factory, that factory is
 * used; otherwise the fragment's default factory is returned.
 */
package app.datastore.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.f2_2
import holders.LazyHolder
import lambda.ArityLambda
import owners.lazyValue
import kotlin.jvm.functions.Function0

class DefaultViewModelFactoryProvider(
    val fragment: Fragment,
    val storeOwner: LazyHolder,
    val index: Int
) : ArityLambda(0), Function0<Any?> {

    // Prefers the store owner's own default factory and falls back to the fragment's.
    fun factory(): ViewModelProvider.Factory {
        val owner: f2_2 = lazyValue(this.storeOwner)

        (owner as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()?.let { factory ->
            return factory
        }

        val fragment: Fragment = this.fragment

        return fragment.getDefaultViewModelProviderFactory()
    }

    override fun invoke(): Any? {
        return factory()
    }
}
