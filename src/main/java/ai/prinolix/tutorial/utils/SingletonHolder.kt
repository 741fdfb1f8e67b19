/*
 * Creates one instance from a one-argument factory on first call, using double-checked locking
 * over a volatile field; later arguments are ignored.
 */
package ai.prinolix.tutorial.utils

open class SingletonHolder<out T, in A>(private var creator: ((A) -> T)?) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance

        if (i != null) {
            return i
        }

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) {
                i2
            } else {
                val created = creator!!(arg)
                instance = created
                // Dropping the factory frees whatever it captured.
                creator = null
                created
            }
        }
    }
}
