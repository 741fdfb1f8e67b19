/*
 * Creates one instance lazily from the argument of the first getInstance call; later arguments are
 * ignored, and the creator is released once used.
 */
package ai.prinolix.editor.download.utils

/** Thread-safe singleton holder. */
open class SingletonHolder<T, in A>(creator: (A) -> T) {

    /**
     * Volatile, so the unlocked fast-path read sees a fully published instance.
     */
    @Volatile
    private var instance: T? = null
    private var creator: ((A) -> T)? = creator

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
                creator = null
                created
            }
        }
    }
}
