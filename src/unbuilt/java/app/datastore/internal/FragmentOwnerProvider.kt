/*
 * Supplies activity-scoped view model parts chosen by kind: the activity's store, its default
 * factory, the fragment's arguments, or the fragment itself.
 */
package app.datastore.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class FragmentOwnerProvider(

    val fragment: Fragment,

    val kind: Int,

) : Lambda<Any>(0),

    Function0<Any> {

    fun getDefaultViewModelFactory(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

    fun getActivityViewModelStore(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

    /**
     * Example: kind 4 and kind 17 match no group and return the fragment itself.
     */
    override fun invoke(): Any {
        when (this.kind) {
            0,
            2,
            8,
            10,
            13,
            15,
            18,
            21,
            24,
            27 ->
                return getActivityViewModelStore()
            1,
            3,
            9,
            11,
            14,
            16,
            19,
            22,
            25,
            28 ->
                return getDefaultViewModelFactory()
            // Kind 12 requires the fragment to have arguments; if they are null, it throws an
            // IllegalStateException naming the fragment.
            12 -> {
                val arguments = this.fragment.arguments
                if (arguments != null) {
                    return arguments
                }
                throw IllegalStateException(com.mbridge.msdk.activity.a_2.g("Fragment ", this.fragment, " has null arguments"))
            }
            else ->
                return this.fragment
        }
    }
}
