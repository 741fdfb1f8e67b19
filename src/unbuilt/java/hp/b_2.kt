/*
 * Holds a receiver type and one of two argument kinds in f. The tag in c records which constructor
 * ran, and d holds optional source info. Both constructors pass the receiver type to the
 * superclass and differ only in the tag and the stored object.
 */
package hp

import np.a0_2

class b_2 : a_2, e_2 {
    // 0 when built from a class descriptor, 1 when built from a declaration descriptor
    val c: Int
    val f: Any
    val d: wo.f_2?

    constructor(declarationDescriptor: xn.b_2, receiverType: a0_2, sourceInfo: wo.f_2?) : super(
        receiverType
    ) {
        this.c = 1
        this.f = declarationDescriptor
        this.d = sourceInfo
    }

    constructor(classDescriptor: xn.g_2, receiverType: a0_2, sourceInfo: wo.f_2?) : super(
        receiverType
    ) {
        this.c = 0
        this.f = classDescriptor
        this.d = sourceInfo
    }

    override fun toString(): String {
        // Casts f back according to c; tag 0 also prints the type, and any other tag prints only
        // f.
        return when (this.c) {
            0 -> {
                "" + this.type + ": Ctx { " + f as xn.g_2 + " }"
            }
            else -> {
                "Cxt { " + this.f as xn.b_2 + " }"
            }
        }
    }
}
