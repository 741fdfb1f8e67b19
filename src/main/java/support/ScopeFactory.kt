/*
 * Turns a coroutine context into a scope, and CoroutineScope adds a Job when the context has none.
 */
package support

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Builds coroutine scopes.
 */
object ScopeFactory {
    fun create(context: CoroutineContext): CoroutineScope = CoroutineScope(context)
}
