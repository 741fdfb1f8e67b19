/*
 * Builds the kotlinx Json format used for effect data, registering the concrete subclasses that
 * may stand in for EffectItem and EffectElement when encoded polymorphically. The Json instance
 * carries this serializers module, so only the subclasses listed here can be read or written
 * through those base types.
 */
package app.editor.hints

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import app.effect.model.EffectElement
import app.effect.model.EffectElement2
import app.effect.model.EffectItem
import app.effect.model.EffectList
import app.effect.model.FilterEffectItem
import app.effect.model.SliderEffectElement

abstract class JsonConfig {
    companion object {
        /**
         * The app's Json: the effect classes registered for polymorphic encoding.
         */
        @JvmStatic
        fun provideApplicationScope(): Json = createJsonFormat()

        /**
         * Each call builds a new module and Json; provideApplicationScope only delegates here, so
         * it returns a fresh instance every time.
         */
        fun createJsonFormat(): Json {

            val module = SerializersModule {
                // An EffectItem or EffectElement subclass that is not registered below fails at
                // runtime with a SerializationException.
                polymorphic(EffectItem::class) {
                    subclass(FilterEffectItem::class, FilterEffectItem.serializer())
                }

                polymorphic(EffectElement::class) {
                    subclass(EffectList::class, EffectList.serializer())
                    subclass(EffectElement2::class, EffectElement2.serializer())
                    subclass(SliderEffectElement::class, SliderEffectElement.serializer())
                }
            }

            return Json {
                serializersModule = module
                classDiscriminator = "type"
            }
        }
    }
}
