package app.datastore.internal

import androidx.lifecycle.Observer
import hn.j_2

class FunctionObserver<T : Any>(
    val kind: Int,
    val function: Function1<T, Unit>,
) : Observer<T>, j_2 {
    override fun a(): Function1<T, Unit> = function
    override fun onChanged(value: T) {
        function.invoke(value)
    }

    /**
     * Equality ignores kind: observers match when both are j_2 with equal functions, consistent
     * with hashCode.
     */
    override fun equals(other: Any?) =
        other is Observer<*>
                && other is j_2
                && function == other.a()

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
