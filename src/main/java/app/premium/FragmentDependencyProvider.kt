/*
 * Maps an integer case id to one dependency taken from a fragment: the fragment itself, its
 * activity's ViewModelStore, a ViewModelProvider.Factory, or its arguments Bundle. Ids not listed
 * in the when fall back to the fragment.
 */
package app.premium

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class FragmentDependencyProvider(private var fragment: Fragment, private var caseId: Int) {
    operator fun invoke(): Any = when (caseId) {
        1 -> fragment
        2 -> fragment
        4 -> fragment
        6 -> fragment
        7 -> fragment
        10 -> fragment
        11 -> fragment
        15 -> fragment
        8 -> getViewModelStore3()
        13 -> getViewModelStore3()
        16 -> getViewModelStore3()
        18 -> getViewModelStore3()
        9 -> getViewModelFactory()
        12 -> getViewModelFactory()
        14 -> getViewModelFactory()
        17 -> getViewModelFactory()
        19 -> getViewModelFactory()
        5 -> getArgumentsOrThrow()
        0 -> getArgumentsOrThrow()
        3 -> getArgumentsOrThrow()
        else -> fragment
    }

    /**
     * For ids 0, 3 and 5 this throws IllegalStateException when the fragment was created without
     * arguments.
     */
    fun getArgumentsOrThrow(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")

    /**
     * Only id 12 gets the fragment's own default factory; every other id, such as 9 or 19, gets
     * the host activity's, and requireActivity throws if the fragment is detached.
     */
    fun getViewModelFactory(): ViewModelProvider.Factory = if (caseId == 9 || caseId == 14 || caseId == 17)
        fragment.requireActivity().defaultViewModelProviderFactory
    else if (caseId == 12)
        fragment.defaultViewModelProviderFactory
    else
        fragment.requireActivity().defaultViewModelProviderFactory

    fun getViewModelStore3(): ViewModelStore = if (caseId == 8 || caseId == 13 || caseId == 16)
        fragment.requireActivity().viewModelStore
    else
        fragment.requireActivity().viewModelStore
}
