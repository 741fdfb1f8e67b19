/*
 * Wraps a class descriptor and takes its type from the descriptor's defaultType.
 */
package hp

import np.a0_2

class d_2(classDescriptor: ao.b_2) : f_2 {
    val classDescriptor: xn.g_2 = classDescriptor

    override val type: a0_2
        get() = classDescriptor.defaultType

    override fun toString(): String {
        return "Class{$type}"
    }

    /**
     * Equal only to another d_2 holding an equal descriptor; hashCode uses the same descriptor, so
     * the two stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return classDescriptor == (other as? d_2)?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }
}
