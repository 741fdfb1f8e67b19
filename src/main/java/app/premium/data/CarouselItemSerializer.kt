/*
 * Reads and writes CarouselItem as a structure of six required string elements, addressed by the
 * indices 0 to 5 in declaration order. deserialize walks the element indices reported by the
 * decoder and records each field it sees as one bit. It fails if any of the six bits is still
 * clear after the structure ends. serialize always writes all six in index order. childSerializers
 * gives the shared descriptor a String serializer for each element.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
// UnknownFieldException is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.premium.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object CarouselItemSerializer : GeneratedSerializer<CarouselItem> {
    /**
     * Each element is added with optional set to false, so all six are required. The order here
     * fixes the indices that the decode loop and the encoder rely on.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("ai.prinolix.photoeditor.data.CarouselItem", this, 6).apply {
            addElement("title", false)
            addElement("tag", false)
            addElement("tagColor", false)
            addElement("description", false)
            addElement("beforeImage", false)
            addElement("afterImage", false)
        }

    override fun deserialize(decoder: Decoder): CarouselItem {
        // Bit k is set when element k is read, so 63 (binary 111111) means all six were seen.
        var calculatedBitField1 = 0
        val descriptor = this.descriptor
        var compositeDecoder = decoder.beginStructure(descriptor)
        compositeDecoder.decodeSequentially()
        var done = true
        var title: String? = null
        var tag: String? = null
        var tagColor: String? = null
        var description: String? = null
        var beforeImage: String? = null
        var afterImage: String? = null
        while (done) {
            // -1 marks the end of the structure and stops the loop, and indices outside 0..5 throw
            // UnknownFieldException. A repeated key overwrites the earlier value and leaves its
            // bit set.
            val index = compositeDecoder.decodeElementIndex(descriptor)
            when (index) {
                -1 -> done = false
                0 -> {
                    title = compositeDecoder.decodeStringElement(descriptor, 0)
                    calculatedBitField1 = calculatedBitField1 or 1
                }
                1 -> {
                    tag = compositeDecoder.decodeStringElement(descriptor, 1)
                    calculatedBitField1 = calculatedBitField1 or 2
                }
                2 -> {
                    tagColor = compositeDecoder.decodeStringElement(descriptor, 2)
                    calculatedBitField1 = calculatedBitField1 or 4
                }
                3 -> {
                    description = compositeDecoder.decodeStringElement(descriptor, 3)
                    calculatedBitField1 = calculatedBitField1 or 8
                }
                4 -> {
                    beforeImage = compositeDecoder.decodeStringElement(descriptor, 4)
                    calculatedBitField1 = calculatedBitField1 or 16
                }
                5 -> {
                    afterImage = compositeDecoder.decodeStringElement(descriptor, 5)
                    calculatedBitField1 = calculatedBitField1 or 32
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Example: if beforeImage and afterImage are absent, the mask is 1+2+4+8 = 15, not 63, so
        // throwMissingFieldException reports the elements whose bits are still clear.
        if (calculatedBitField1 and 63 != 63) {
            throwMissingFieldException(calculatedBitField1, 63, descriptor)
        }
        // These !! assertions cannot fail, because the mask check above proves every variable was
        // assigned.
        return CarouselItem(title!!, tag!!, tagColor!!, description!!, beforeImage!!, afterImage!!)
    }

    /**
     * Supplies one String serializer per element, in the same index order as the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer)
    }

    /**
     * Writes every field unconditionally, so the output always carries all six keys that
     * deserialize requires.
     */
    override fun serialize(encoder: Encoder, value: CarouselItem) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.title)
        compositeEncoder.encodeStringElement(descriptor, 1, value.tag)
        compositeEncoder.encodeStringElement(descriptor, 2, value.tagColor)
        compositeEncoder.encodeStringElement(descriptor, 3, value.description)
        compositeEncoder.encodeStringElement(descriptor, 4, value.beforeImage)
        compositeEncoder.encodeStringElement(descriptor, 5, value.afterImage)
        compositeEncoder.endStructure(descriptor)
    }
}
