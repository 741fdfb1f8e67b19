/*
 * Property delegate that keeps one value per receiver in a weak map, so an entry can drop out once
 * its receiver is collected.
 */
package ai.prinolix.payments.utils

import java.util.WeakHashMap
import kotlin.reflect.KProperty

class ExtensionProperty<R, T : Any>(
    val initializer: R.() -> T = { throw IllegalStateException("Not initialized.") },
) {

    private val cache: WeakHashMap<R, T> = WeakHashMap()

    // On a miss, runs the initializer, stores the result through setValue and returns it.
    operator fun getValue(thisRef: R, property: KProperty<*>): T =
        cache[thisRef] ?: setValue(thisRef, property, thisRef.initializer())

    operator fun setValue(thisRef: R, property: KProperty<*>, value: T) =
        value.apply { cache[thisRef] = value }
}
