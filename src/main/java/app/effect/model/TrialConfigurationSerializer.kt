/*
 * Converts TrialConfiguration to and from a structured format, with two nullable elements, origin
 * and showDialog, both optional. serialize leaves out a null element unless the format encodes
 * defaults, and deserialize fills each field from whatever keys appear, leaving null for absent
 * ones. No element is required, so there is no seen-bit mask and no missing-field check.
 */
package app.effect.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object TrialConfigurationSerializer : GeneratedSerializer<TrialConfiguration> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "TrialConfiguration",
        this,
        2
    ).also { pluginClassDescriptor ->
        pluginClassDescriptor.addElement("origin", isOptional = true)
        pluginClassDescriptor.addElement("showDialog", isOptional = true)
    }

    /**
     * Wrapped with nullable so the descriptor accepts an explicit null for either element as well
     * as a value.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer.nullable,
        BooleanSerializer.nullable
    )

    override fun serialize(encoder: Encoder, value: TrialConfiguration) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        if (output.shouldEncodeElementDefault(desc, 0) || value.origin != null) {
            // The non-null StringSerializer is passed here; encodeNullableSerializableElement
            // handles a null value itself.
            output.encodeNullableSerializableElement(desc, 0, StringSerializer, value.origin)
        }

        if (output.shouldEncodeElementDefault(desc, 1) || value.showDialog != null) {
            output.encodeNullableSerializableElement(desc, 1, BooleanSerializer, value.showDialog)
        }

        output.endStructure(desc)
    }

    override fun deserialize(decoder: Decoder): TrialConfiguration {
        val desc = descriptor
        val input: CompositeDecoder = decoder.beginStructure(desc)
        input.decodeSequentially()
        var origin: String? = null
        var showDialog: Boolean? = null
        var varBitMask = false
        while (!varBitMask) {
            when (val index = input.decodeElementIndex(desc)) {
                -1 -> varBitMask = true
                // The current value is passed as the previous one; an explicit null in the input
                // decodes to null, giving the same result as leaving the key out.
                0 -> origin = input.decodeNullableSerializableElement(
                    desc,
                    0,
                    StringSerializer,
                    origin
                )
                1 -> showDialog = input.decodeNullableSerializableElement(
                    desc,
                    1,
                    BooleanSerializer,
                    showDialog
                )
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(desc)
        return TrialConfiguration(
            origin = origin,
            showDialog = showDialog
        )
    }
}
