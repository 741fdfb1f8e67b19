/*
 * Holds an object-segmentation result as optional bounding boxes, each a list of doubles, and mask
 * strings, read and written by a hand-written serializer. The secondary constructor takes the
 * bitmask the serializer builds while decoding, so a field absent from the input stays null.
 */
package segmentation

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
@Serializable(with = ObjectSegmentationResponseSerializer::class)
data class ObjectSegmentationResponse(val bboxs: List<List<Double>>? = null, val masks: List<String>? = null) {
    // seenFields holds one bit per decoded element; fields whose bit is unset stay null
    constructor(seenFields: Int, bboxs: List<List<Double>>?, masks: List<String>?) : this(
        if ((seenFields and 1) == 0) null else bboxs,
        if ((seenFields and 2) == 0) null else masks
    ) {
        if ((seenFields and 0) != 0) {
            throwMissingFieldException(seenFields, 0, ObjectSegmentationResponseSerializer.descriptor)
            throw NullPointerException()
        }
    }

    /**
     * Element serializers in descriptor order, bboxs at 0 and masks at 1. The serializer object
     * reads this array for its descriptor, encoding and decoding.
     */
    companion object {
        @JvmField
        val serializers: Array<KSerializer<*>> = arrayOf(
            ListSerializer(ListSerializer(Double.serializer())),
            ListSerializer(String.serializer())
        )

    }
}
