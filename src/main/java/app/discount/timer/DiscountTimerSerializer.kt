/*
 * Hand-written kotlinx.serialization serializer that turns a DiscountTimer into a three-field
 * structure and back. It treats -1 and false as defaults that are skipped on output. deserialize
 * reads fields by index until DECODE_DONE. serialize writes a field only when it differs from its
 * default or the format asks for defaults. Both sides rely on the element indices that the
 * descriptor fixes.
 */
package app.discount.timer

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object DiscountTimerSerializer : GeneratedSerializer<DiscountTimer> {
    override fun deserialize(decoder: Decoder): DiscountTimer = decoder.decodeStructure(descriptor) {
        // Fields absent from the input keep these defaults; for example, input with only
        // visibility true yields DiscountTimer(-1, -1, true).
        var discountInterval = -1
        var dayInterval = -1
        var visibility = false
        while (true) {
            // Indices follow the descriptor's element order (0 discount_interval, 1 day_interval,
            // 2 visibility), and any other index throws SerializationException.
            when (val idx = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> discountInterval = decodeIntElement(descriptor, 0)
                1 -> dayInterval = decodeIntElement(descriptor, 1)
                2 -> visibility = decodeBooleanElement(descriptor, 2)
                else -> throw SerializationException("An unknown field for index $idx")
            }
        }
        DiscountTimer(discountInterval, dayInterval, visibility)
    }

    override fun serialize(encoder: Encoder, obj: DiscountTimer) {
        encoder.encodeStructure(descriptor) {
            // Skipping default values matches deserialize, because an omitted field decodes back
            // to the same -1 or false.
            if (shouldEncodeElementDefault(descriptor, 0) || obj.discountInterval != -1)
                encodeIntElement(descriptor, 0, obj.discountInterval)
            if (shouldEncodeElementDefault(descriptor, 1) || obj.dayInterval != -1)
                encodeIntElement(descriptor, 1, obj.dayInterval)
            if (shouldEncodeElementDefault(descriptor, 2) || obj.visibility)
                encodeBooleanElement(descriptor, 2, obj.visibility)
        }
    }

    /**
     * The order must match the descriptor's elements.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(Int.serializer(), Int.serializer(), Boolean.serializer())

    /**
     * The element names are the serialized keys, and marking all three optional lets decoding
     * succeed when any of them is absent.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ai.prinolix.photoeditor.ui.discount.model.DiscountTimer") {
        element<Int>("discount_interval", isOptional = true)
        element<Int>("day_interval", isOptional = true)
        element<Boolean>("visibility", isOptional = true)
    }
}
