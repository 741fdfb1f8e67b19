/*
 * Converts Gradient, a pair of color strings, to and from a structured format, using its fully
 * qualified class name as the serial name. Both elements are required: serialize always writes
 * startColor at index 0 and endColor at index 1, and deserialize accepts them in either order,
 * recording arrivals in a two-bit mask before building the object.
 */
package app.effect.model

import kotlinx.serialization.InternalSerializationApi
import ai.prinolix.photoeditor.core.data.model.Gradient
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object GradientSerializer : GeneratedSerializer<Gradient> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "ai.prinolix.photoeditor.core.data.model.Gradient",
        this,
        2
    ).also { pluginClassDescriptor ->
        pluginClassDescriptor.addElement("startColor", isOptional = false)
        pluginClassDescriptor.addElement("endColor", isOptional = false)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer
    )

    override fun serialize(encoder: Encoder, value: Gradient) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.startColor)
        output.encodeStringElement(desc, 1, value.endColor)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): Gradient {
        val desc = descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        input.decodeSequentially()
        var seen1 = 0
        var startColor: String? = null
        var endColor: String? = null
        var varBitMask = false
        while (!varBitMask) {
            // Index 0 sets bit 0x01 and index 1 sets 0x02; -1 ends the loop and any other index
            // throws UnknownFieldException. A repeated key overwrites the earlier value.
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> varBitMask = true
                0 -> {
                    startColor = input.decodeStringElement(desc, 0)
                    seen1 = seen1 or 0x00000001
                }

                1 -> {
                    endColor = input.decodeStringElement(desc, 1)
                    seen1 = seen1 or 0x00000002
                }

                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(desc)
        // both colors are required
        if (0x00000003 != (seen1 and 0x00000003)) {
            // Example: only startColor present gives seen1 0x01, and 0x01 masked with 0x03 is
            // 0x01, so this throws; with both keys seen1 is 0x03 and the non-null assertions below
            // cannot fail.
            throwMissingFieldException(seen1, 0x00000003, desc)
        }

        return Gradient(
            startColor = startColor!!,
            endColor = endColor!!
        )
    }
}
