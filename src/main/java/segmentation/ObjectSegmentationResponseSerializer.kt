/*
 * Encodes and decodes ObjectSegmentationResponse as a structure of two optional elements, bboxs at
 * index 0 and masks at index 1, using the element serializers on the response's companion. The
 * descriptor is built once in init from those same serializers, so deserialize, serialize and
 * childSerializers agree on element order. Decoding reads element indices until the end marker,
 * records each one seen in a bitmask and passes that mask to the response's secondary constructor.
 * Encoding writes each element only when it is non-null or when the format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class)

package segmentation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

object ObjectSegmentationResponseSerializer : GeneratedSerializer<ObjectSegmentationResponse> {
    override val descriptor: SerialDescriptor

    override fun deserialize(decoder: Decoder): ObjectSegmentationResponse {
        var masks: List<String>?
        var bboxs: List<List<Double>>?
        val descriptor = this.descriptor
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        val childSerializers = ObjectSegmentationResponse.serializers
        // The result is discarded, so decoding always goes through the element-index loop below.
        beginStructure.decodeSequentially()

        var seenFields = 0
        var compose = true
        bboxs = null
        masks = null
        while (compose) {
            // Returns -1 (CompositeDecoder.DECODE_DONE) once no elements remain; any index other
            // than 0, 1 or -1 is rejected.
            var elementIndex = beginStructure.decodeElementIndex(descriptor)
            when (elementIndex) {
                -1 -> compose = false
                0 -> {
                    seenFields = seenFields or 1
                    // The current value is passed as the previous value. A repeated key sets the
                    // same bit again and stores the newer decode.
                    bboxs = beginStructure.decodeNullableSerializableElement(descriptor, 0, childSerializers[0] as KSerializer<Any>, bboxs) as List<List<Double>>?
                }
                1 -> {
                    seenFields = seenFields or 2
                    masks = beginStructure.decodeNullableSerializableElement(descriptor, 1, childSerializers[1] as KSerializer<Any>, masks) as List<String>?
                }
                else -> throw SerializationException("An unknown field for index $elementIndex")
            }
        }

        beginStructure.endStructure(descriptor)
        // If only masks was read, seenFields is 2, bit 1 is clear, and the constructor keeps bboxs
        // null.
        return ObjectSegmentationResponse(seenFields, bboxs, masks)
    }

    /**
     * Reports both elements as nullable, matching the nullable encode and decode calls.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val childSerializers = ObjectSegmentationResponse.serializers
        return arrayOf<KSerializer<*>>(
            (childSerializers[0] as KSerializer<Any>).nullable,
            (childSerializers[1] as KSerializer<Any>).nullable
        )
    }

    override fun serialize(encoder: Encoder, value: ObjectSegmentationResponse) {
        val descriptor = this.descriptor
        val beginStructure: CompositeEncoder
        beginStructure = encoder.beginStructure(descriptor)
        val childSerializers = ObjectSegmentationResponse.serializers
        // Example: with a format that does not encode defaults, a null bboxs is left out entirely,
        // and decoding later leaves it null.
        if (beginStructure.shouldEncodeElementDefault(descriptor, 0) || value.bboxs != null) {
            beginStructure.encodeNullableSerializableElement(descriptor,
                0,
                childSerializers[0] as KSerializer<Any>,
                value.bboxs)
        }

        if (beginStructure.shouldEncodeElementDefault(descriptor, 1) || value.masks != null) {
            beginStructure.encodeNullableSerializableElement(descriptor,
                1,
                childSerializers[1] as KSerializer<Any>,
                value.masks)
        }

        beginStructure.endStructure(descriptor)
    }

    /**
     * Both elements are marked optional, so input missing either key still decodes.
     */
    init {
        val generatedDescriptor = buildClassSerialDescriptor("segmentation.ObjectSegmentationResponse") {
            element("bboxs", ObjectSegmentationResponse.serializers[0].descriptor, isOptional = true)
            element("masks", ObjectSegmentationResponse.serializers[1].descriptor, isOptional = true)
        }
        this.descriptor = generatedDescriptor
    }
}
