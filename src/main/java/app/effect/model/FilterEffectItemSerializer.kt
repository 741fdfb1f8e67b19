/*
 * Converts FilterEffectItem to and from a structured format under the serial name "filter",
 * describing seven elements by index. The descriptor, childSerializers and the when branches all
 * use the same index order, 0 to 6, so adding or moving a field means changing all three together.
 * serialize writes an optional element only when it differs from its constructor default or the
 * format asks for defaults. deserialize reads elements in any order, records which arrived in a
 * bit mask and rejects input that lacks a required one.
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
internal object FilterEffectItemSerializer : GeneratedSerializer<FilterEffectItem> {
    /**
     * Elements marked optional are the ones with constructor defaults, so a format may omit them
     * on output and accept their absence on input.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "filter",
        this,
        7
    ).also { pluginClassDescriptor ->
        pluginClassDescriptor.addElement("id", isOptional = true)
        pluginClassDescriptor.addElement("name", isOptional = false)
        pluginClassDescriptor.addElement("enabled", isOptional = true)
        pluginClassDescriptor.addElement("isPremium", isOptional = true)
        pluginClassDescriptor.addElement("intensity", isOptional = true)
        pluginClassDescriptor.addElement("asset", isOptional = false)
        pluginClassDescriptor.addElement("thumb", isOptional = false)
    }

    /**
     * One serializer per element, in descriptor index order: Int for id and intensity, String for
     * name, asset and thumb, Boolean for the two flags.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer,
        BooleanSerializer,
        BooleanSerializer,
        IntSerializer,
        StringSerializer,
        StringSerializer
    )

    override fun serialize(encoder: Encoder, value: FilterEffectItem) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // An optional element is skipped while it holds its default, here id 0, unless the format
        // is set to encode defaults; the same pattern covers enabled (default true), isPremium
        // (false) and intensity (0).
        if (output.shouldEncodeElementDefault(desc, 0) || value.id != 0) {
            output.encodeIntElement(desc, 0, value.id)
        }

        output.encodeStringElement(desc, 1, value.name)
        if (output.shouldEncodeElementDefault(desc, 2) || !value.enabled) {
            output.encodeBooleanElement(
                desc,
                2,
                value.enabled
            )
        }

        if (output.shouldEncodeElementDefault(desc, 3) || value.isPremium) {
            output.encodeBooleanElement(
                desc,
                3,
                value.isPremium
            )
        }

        if (output.shouldEncodeElementDefault(desc, 4) || value.intensity != 0) {
            output.encodeIntElement(desc, 4, value.intensity)
        }

        output.encodeStringElement(desc, 5, value.asset)
        output.encodeStringElement(desc, 6, value.thumb)
        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): FilterEffectItem {
        val desc = descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        input.decodeSequentially()
        var seen1 = 0
        // These locals start at the constructor defaults, so a missing optional key yields the
        // same value the data class would use.
        var id = 0
        var name: String? = null
        var enabled = true
        var isPremium = false
        var intensity = 0
        var asset: String? = null
        var thumb: String? = null
        var varBitMask = false
        while (!varBitMask) {
            // The decoder returns element indices as it meets keys, in any order, and -1 once the
            // structure ends; an index outside 0..6 raises UnknownFieldException.
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> varBitMask = true
                0 -> {
                    id = input.decodeIntElement(desc, 0)
                    // Each branch sets its own bit, bit n for index n, so seen1 records which
                    // elements arrived.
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
                    isPremium = input.decodeBooleanElement(desc, 3)
                    seen1 = seen1 or 0x00000008
                }

                4 -> {
                    intensity = input.decodeIntElement(desc, 4)
                    seen1 = seen1 or 0x00000010
                }

                5 -> {
                    asset = input.decodeStringElement(desc, 5)
                    seen1 = seen1 or 0x00000020
                }

                6 -> {
                    thumb = input.decodeStringElement(desc, 6)
                    seen1 = seen1 or 0x00000040
                }

                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(desc)
        // name, asset and thumb are required
        if (0x00000062 != (seen1 and 0x00000062)) {
            // Example: input with id, name and thumb but no asset gives seen1 0x43; masked with
            // 0x62 that is 0x42, so this throws before the non-null assertions below can run.
            throwMissingFieldException(seen1, 0x00000062, desc)
        }

        return FilterEffectItem(
            id = id,
            name = name!!,
            enabled = enabled,
            isPremium = isPremium,
            intensity = intensity,
            asset = asset!!,
            thumb = thumb!!
        )
    }
}
