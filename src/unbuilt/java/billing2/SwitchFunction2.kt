/*
 * A two-argument function object whose kind, fixed at construction, picks its behaviour on each
 * invoke, with one shared instance per kind in the companion. Kinds 0 and 1 concatenate two lists,
 * 2 fails msg.b, 3 builds n1_2 from a path string, 4 returns s_2.b of the arguments, and other
 * kinds test equality.
 */
package billing2

import ao.v0_2
import app.buffer.v_2
import app.stream.c1_2
import app.stream.n1_2
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import xn.q_2
import xn.s_2

class SwitchFunction2(private val kind: Int) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> merge(p1 as List<*>, p2 as List<*>)
            1 -> merge(p1 as List<*>, p2 as List<*>)
            2 -> {
                val msg = p1 as c1_2
                // A null cause is replaced with a CancellationException, so msg.b still completes
                // exceptionally.
                val ex = p2 as Throwable?
                msg.b.completeExceptionally(
                    ex ?: CancellationException("DataStore scope was cancelled before updateData could complete")
                )
                Unit
            }
            3 -> {
                val path = p1 as v_2
                val filePath = v0_2.i(path.toString(), true).toString()
                n1_2(filePath)
            }
            // A null from s_2.b becomes 0.
            4 -> s_2.b(p1 as q_2, p2 as q_2) ?: 0
            else -> p1 == p2
        }
    }

    private fun merge(app: List<*>, sub: List<*>): List<Any?> {
        // Returns a new list with app's elements first, then sub's.
        return app + sub
    }

    companion object {
        @JvmField
        val MERGE_LISTS = SwitchFunction2(0)

        @JvmField
        val MERGE_LISTS_SECOND = SwitchFunction2(1)

        @JvmField
        val FAIL_UPDATE = SwitchFunction2(2)

        @JvmField
        val PATH_PRODUCER = SwitchFunction2(3)

        @JvmField
        val COMPARE = SwitchFunction2(4)

        @JvmField
        val EQUALITY = SwitchFunction2(5)
    }
}
