package app.datastore.internal

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(
    val kind: Int,
    val function: Function1<T, Unit>,
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Equality ignores kind: observers match when both are FunctionAdapters with equal functions, consistent
     * with hashCode.
     */
    override fun equals(other: Any?) =
        other is Observer<*>
                && other is FunctionAdapter
                && function == other.functionDelegate

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
