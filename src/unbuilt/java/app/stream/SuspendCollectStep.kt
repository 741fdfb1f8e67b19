/*
 * Runs a three-argument suspend lambda body in one of two variants. Calling a creates a fresh
 * instance bound to the passed continuation and starts it with l(Unit), so each call gets its own
 * state and input. In variant 1, l advances state from 0 to 1 before running the SuspendTask, so a
 * later resume returns the value it receives. Variant 0 finishes in one step without suspending.
 */
package app.stream

// Variant 0 calls a(null) on the captured yp.e1_2 once invoked; variant 1 runs the SuspendTask passed to invoke.
class SuspendCollectStep private constructor(
    val variant: Int,
    completion: xm.a_2<Any?>?
) : zm.j_2(3, completion), gn.a_2<Any?, Any?, Any?, Any?> {
    /**
     * Only 0 (not started) and 1 (task started, variant 1) are accepted by l; other values throw.
     */
    var state: Int = 0
    var input: Any? = null

    constructor(completion: xm.a_2<Any?>?) : this(1, completion)
    constructor(input: yp.e1_2, completion: xm.a_2<Any?>?) : this(0, completion) {
        this.input = input
    }

    override fun a(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (variant) {
            0 -> {
                val flow = p1
                val throwable = p2 as Throwable?
                val continuation = p3 as xm.a_2<Any?>
                // The body runs on a new instance that carries the same input, so this instance's
                // state is never advanced.
                SuspendCollectStep(input as yp.e1_2, continuation).l(Unit)
            }

            else -> {
                val task = p1 as SuspendTask
                val updated = p2 as Boolean
                val continuation = p3 as xm.a_2<Any?>
                // A new copy per call keeps the state 1 left by an earlier run from leaking into
                // this one.
                val copy = SuspendCollectStep(continuation)
                copy.input = task
                copy.l(Unit)
            }
        }
    }

    override fun l(o: Any?): Any? {
        return when (variant) {
            0 -> {
                val awaiting = ym.a_2.COROUTINE_SUSPENDED
                // Variant 0 never changes state, so only the initial value 0 passes this check.
                if (state != 0) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                tm.q_2.b(o)
                (input as yp.e1_2).a(null)
                Unit
            }

            else -> {
                val awaiting = ym.a_2.COROUTINE_SUSPENDED
                when (state) {
                    0 -> {
                        tm.q_2.b(o)
                        val task = input as SuspendTask
                        // State is set before execute so that, if the task suspends and later
                        // resumes this object, branch 1 returns the resumed value.
                        state = 1
                        val result = task.execute(this)
                        // A COROUTINE_SUSPENDED marker is passed up unchanged so the caller waits
                        // for the resume.
                        if (result === awaiting) awaiting else result
                    }

                    1 -> {
                        tm.q_2.b(o)
                        o
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
        }
    }
}
