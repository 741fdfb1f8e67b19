/*
 * Keeps a base class and its annotation list, computes the value returned by a() lazily and only
 * once, and names its base class in toString.
 */
package exceptions

import um.g0_2
import um.o_2

class PolymorphicSerializer(baseClass: on.c_2) : lq.b_2() {
    val baseClass: on.c_2
    var classAnnotations: List<Annotation> = g0_2.b
    /**
     * PUBLICATION mode lets concurrent first calls each compute, but only the first stored value
     * is kept.
     */
    val c: Lazy<jq.g_2> = lazy<jq.g_2>(
        LazyThreadSafetyMode.PUBLICATION,
        yn.j_2(this, 20)
    )

    constructor(baseClass: on.c_2, classAnnotations: Array<Annotation>) : this(baseClass)  {
        this.classAnnotations = o_2.c(classAnnotations)
    }

    override fun a(): jq.g_2 = c.value

    override fun toString(): String {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
    }

    init {
        this.baseClass = baseClass
    }
}
