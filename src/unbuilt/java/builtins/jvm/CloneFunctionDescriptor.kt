/*
 * Gives the containing class a function member scope whose only declared function is clone: it
 * takes no parameters, returns the built-in Any type, and is open and protected.
 */
package builtins.jvm

import descriptors.MemberKind
import descriptors.Modality
import descriptors.SourceElements
import descriptors.Visibilities

import descriptorutils.DescriptorUtils

import impl.AbstractClassDescriptor
import impl.FunctionDescriptorImpl

import names.Name

import scopes.FunctionsMemberScope

import storage.StorageManager

internal class CloneFunctionDescriptor(
    storageManager: StorageManager,
    containingClass: AbstractClassDescriptor
) : FunctionsMemberScope(storageManager, containingClass) {

    companion object {
        val CLONE_NAME = Name.identifier("clone")
    }

    override fun computeDeclaredFunctions(): List<*> {
        val function = FunctionDescriptorImpl.create(
            containingClass,
            CLONE_NAME,
            MemberKind.DECLARATION,
            SourceElements.NONE
        )
        // The containing class's own receiver is passed, and the built-ins used for the Any return
        // type are looked up from that same class.
        function.initialize(
            null,
            containingClass.thisAsReceiver(),
            emptyList(),
            emptyList(),
            emptyList(),
            DescriptorUtils.builtIns(containingClass).anyType(),
            Modality.OPEN,
            Visibilities.PROTECTED
        )
        // Each call creates a new descriptor, so the list always holds exactly one element.
        return listOf(function)
    }
}
