package coroutines

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/** The coroutine scope tied to a lifecycle owner (a fragment or an activity). */
object LifecycleScopes {
    fun of(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
