package gluniform

import kotlin.coroutines.Continuation

/**
 * A queued upload of [variable]'s current value to its location, run on the GL thread by
 * [ShaderProgram]. [completion] is the caller's continuation slot and is not used.
 */
class UniformChange(
    private val variable: ShaderVariable,
    private val completion: Continuation<Unit>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        variable.value.bindLocation(variable.location)
    }
}
