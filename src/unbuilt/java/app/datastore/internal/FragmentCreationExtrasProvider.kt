/*
 * Supplies the hosting activity's default view model creation extras to a fragment's view model
 * lookup. Every kind, listed or not, returns the same value.
 */
package app.datastore.internal

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class FragmentCreationExtrasProvider(

    val fragment: Fragment,

    val kind: Int,

) : Lambda<Any>(0),

    Function0<Any> {

    fun getCreationExtras(): CreationExtras {
        // requireActivity throws if the fragment is not attached, so this must run only while it
        // is attached.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }

    override fun invoke(): Any {
        when (this.kind) {
            0,
            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
            10,
            11,
            12 ->
                return getCreationExtras()
            else ->
                return getCreationExtras()
        }
    }
}
