package app.cipher

/**
 * What CipherInitializer.store publishes: loading, ready, or InitError after the last failed try.
 */
sealed class InitResult

/**
 * The state before and during an attempt.
 */
object ObjectLoadCoroutine : InitResult()

/**
 * The cipher engine is built and kept in CipherHolder.
 */
object ReadyState : InitResult()

/**
 * Holds the engine that the last successful initialisation built (MultiTypeHolder kind 0).
 */
object CipherHolder {
    @Volatile
    var cipher: MultiTypeHolder? = null
}
