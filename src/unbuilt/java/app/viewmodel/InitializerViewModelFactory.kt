/*
 * Builds instances by matching the requested class against the initializers: the first whose clazz
 * equals it creates the object from the extras, and no match or a null result throws
 * IllegalArgumentException.
 */
package app.viewmodel

import androidx.lifecycle.b2_2
import androidx.lifecycle.y1_2

class InitializerViewModelFactory(
    vararg val initializers: ViewModelInitializer
) : b2_2 {

    override fun <T : y1_2> c(
        modelClass: Class<T>,
        extras: MutableCreationExtras
    ): T {
        @Suppress("UNCHECKED_CAST")
        return initializers.firstOrNull {
            it.clazz == modelClass.kotlin
        }?.initializer?.invoke(extras) as T?
            ?: throw IllegalArgumentException(
                "No initializer set for given class ${modelClass.kotlin.qualifiedName}"
            )
    }
}
