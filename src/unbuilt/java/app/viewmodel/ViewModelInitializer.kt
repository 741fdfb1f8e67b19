package app.viewmodel

import androidx.lifecycle.y1_2
import viewmodel.ViewModelInitializers
import kotlin.reflect.KClass

/**
 * Initializer for ViewModel caring about its class and a block of code with the given
 * [CreationExtras].
 */
class ViewModelInitializer(
    val clazz: KClass<out y1_2>
) {
    /**
     * Every instance has the same default initializer, so clazz only decides which instance
     * matches.
     */
    val initializer: (MutableCreationExtras) -> y1_2 = ViewModelInitializers.defaultInitializer
}
