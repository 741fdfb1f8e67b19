/*
 * Reads and writes PremiumJsonElement as a structure with one required element, carouselItems, at
 * index 0, serialized as a list of CarouselItem. Both directions take the list serializer from
 * PremiumJsonElement.childSerializers and cast it to the concrete list type. Decoding tracks the
 * single field in bit 1 and throws a missing-field error if that field never appears.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.premium.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object PremiumJsonElementSerializer : GeneratedSerializer<PremiumJsonElement> {
    /**
     * Declares one non-optional element, whose index 0 must match the index used by deserialize
     * and serialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ai.prinolix.photoeditor.data.PremiumJsonElement", this, 1).apply {
            addElement("carouselItems", false)
        }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): PremiumJsonElement {
        val descriptor = PremiumJsonElementSerializer.descriptor
        val c = decoder.beginStructure(descriptor)
        val childSerializers = PremiumJsonElement.childSerializers
        var readingFields = 1
        var carouselItems: List<CarouselItem>? = null
        var i = 0
        c.decodeSequentially()
        // Loops until the decoder returns -1; any index other than 0 throws UnknownFieldException.
        while (readingFields != 0) {
            val n = c.decodeElementIndex(descriptor)
            if (n != -1) {
                if (n != 0) {
                    throw UnknownFieldException(n)
                } else {
                    // If the key was already read, the earlier list is passed to the list
                    // serializer as the previous value.
                    carouselItems = c.decodeSerializableElement(
                        descriptor, 0, childSerializers[0] as KSerializer<List<CarouselItem>>, carouselItems
                    )
                    i = i or 1
                }
            } else {
                readingFields = 0
            }
        }
        c.endStructure(descriptor)
        // This parses as 1 != (i and 1). i becomes 1 only after carouselItems is decoded, so input
        // without that key throws.
        if (1 != i and 1) {
            throwMissingFieldException(i, 1, descriptor)
        }
        return PremiumJsonElement(carouselItems!!)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(PremiumJsonElement.childSerializers[0])
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: PremiumJsonElement) {
        val descriptor = PremiumJsonElementSerializer.descriptor
        val c = encoder.beginStructure(descriptor)
        c.encodeSerializableElement(
            descriptor, 0, PremiumJsonElement.childSerializers[0] as KSerializer<List<CarouselItem>>, value.carouselItems
        )
        c.endStructure(descriptor)
    }
}
