/*
 * Converts SliderEffectElement to and from a structured format under the serial name
 * "sliderEffectElement", with nine elements indexed 0 to 8 in constructor order. The descriptor,
 * childSerializers, serialize and the decode branches must keep that same index order. Only
 * enabled and isEnabled are optional; serialize writes them only when false or when the format
 * encodes defaults, and writes the other seven every time. deserialize collects elements in any
 * order, marks each in the seen1 bit mask and throws if any required element is absent.
 */
package app.effect.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SliderEffectElementSerializer : GeneratedSerializer<SliderEffectElement> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "sliderEffectElement",
        this,
        9
    ).also { pluginClassDescriptor ->
        pluginClassDescriptor.addElement("id", isOptional = false)
        pluginClassDescriptor.addElement("name", isOptional = false)
        pluginClassDescriptor.addElement("enabled", isOptional = true)
        pluginClassDescriptor.addElement("isEnabled", isOptional = true)
        pluginClassDescriptor.addElement("tag", isOptional = false)
        pluginClassDescriptor.addElement("thumbnail", isOptional = false)
        pluginClassDescriptor.addElement("maxValue", isOptional = false)
        pluginClassDescriptor.addElement("minValue", isOptional = false)
        pluginClassDescriptor.addElement("defaultValue", isOptional = false)
    }

    /**
     * Matches the descriptor order: Int id, String name, two Booleans, Strings tag and thumbnail,
     * then Floats maxValue, minValue and defaultValue.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer,
        BooleanSerializer,
        BooleanSerializer,
        StringSerializer,
        StringSerializer,
        FloatSerializer,
        FloatSerializer,
        FloatSerializer
    )

    override fun serialize(encoder: Encoder, value: SliderEffectElement) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeIntElement(desc, 0, value.id)
        output.encodeStringElement(desc, 1, value.name)
        // Both flags default to true, so a true value is omitted unless the format encodes
        // defaults, and false is always written.
        if (output.shouldEncodeElementDefault(desc, 2) || !value.enabled) {
            output.encodeBooleanElement(
                desc,
                2,
                value.enabled
            )
        }

        if (output.shouldEncodeElementDefault(desc, 3) || !value.isEnabled) {
            output.encodeBooleanElement(
                desc,
                3,
                value.isEnabled
            )
        }

        output.encodeStringElement(desc, 4, value.tag)
        output.encodeStringElement(desc, 5, value.thumbnail)
        output.encodeFloatElement(desc, 6, value.maxValue)
        output.encodeFloatElement(desc, 7, value.minValue)
        output.encodeFloatElement(desc, 8, value.defaultValue)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): SliderEffectElement {
        val desc = descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        input.decodeSequentially()
        var seen1 = 0
        // effectId holds the id element and is passed as id at construction; the zero and 0f
        // starting values here never reach a result, since those elements are required and the
        // mask check rejects input without them.
        var effectId = 0
        var name: String? = null
        // enabled and isEnabled start at true to match the constructor defaults when their keys
        // are absent.
        var enabled = true
        var isEnabled = true
        var tag: String? = null
        var thumbnail: String? = null
        var maxValue = 0f
        var minValue = 0f
        var defaultValue = 0f
        var varBitMask = false
        while (!varBitMask) {
            // -1 ends the structure; indices 0 to 8 each set bit 1 shl index, so index 8 sets
            // 0x100; anything else throws UnknownFieldException.
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> varBitMask = true
                0 -> {
                    effectId = input.decodeIntElement(desc, 0)
                    seen1 = seen1 or 0x00000001
                }

                1 -> {
                    name = input.decodeStringElement(desc, 1)
                    seen1 = seen1 or 0x00000002
                }

                2 -> {
                    enabled = input.decodeBooleanElement(desc, 2)
                    seen1 = seen1 or 0x00000004
                }

                3 -> {
                    isEnabled = input.decodeBooleanElement(desc, 3)
                    seen1 = seen1 or 0x00000008
                }

                4 -> {
                    tag = input.decodeStringElement(desc, 4)
                    seen1 = seen1 or 0x00000010
                }

                5 -> {
                    thumbnail = input.decodeStringElement(desc, 5)
                    seen1 = seen1 or 0x00000020
                }

                6 -> {
                    maxValue = input.decodeFloatElement(desc, 6)
                    seen1 = seen1 or 0x00000040
                }

                7 -> {
                    minValue = input.decodeFloatElement(desc, 7)
                    seen1 = seen1 or 0x00000080
                }

                8 -> {
                    defaultValue = input.decodeFloatElement(desc, 8)
                    seen1 = seen1 or 0x00000100
                }

                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(desc)
        // every element except enabled and isEnabled is required
        if (0x000001F3 != (seen1 and 0x000001F3)) {
            // 0x1F3 covers bits 0, 1 and 4 to 8. Example: every key but defaultValue gives seen1
            // 0xFF, masked to 0xF3, which differs, so this throws. No ordering among minValue,
            // defaultValue and maxValue is checked here.
            throwMissingFieldException(seen1, 0x000001F3, desc)
        }

        return SliderEffectElement(
            id = effectId,
            name = name!!,
            enabled = enabled,
            isEnabled = isEnabled,
            tag = tag!!,
            thumbnail = thumbnail!!,
            maxValue = maxValue,
            minValue = minValue,
            defaultValue = defaultValue
        )
    }
}
