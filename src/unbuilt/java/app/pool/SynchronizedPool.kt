/*
 * Wraps ObjectPool's acquire and release in a lock on one object, so calls from several threads
 * run one at a time.
 */
package app.pool

import app.pooling.ObjectPool

class SynchronizedPool<T : Any>(maxSize: Int) : ObjectPool<T>(maxSize, 1) {
    val lock = Any()

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
