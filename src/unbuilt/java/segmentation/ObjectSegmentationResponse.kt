package segmentation

import exceptions.f_2
import lq.b1_2
import lq.d_2
import lq.r_2
import app.support.y8_2

@f_2
data class ObjectSegmentationResponse(val bboxs: List<List<Double>>? = null, val masks: List<String>? = null) {
    // seenFields holds one bit per decoded element; fields whose bit is unset stay null
    constructor(seenFields: Int, bboxs: List<List<Double>>?, masks: List<String>?) : this(
        if ((seenFields and 1) == 0) null else bboxs,
        if ((seenFields and 2) == 0) null else masks
    ) {
        if ((seenFields and 0) != 0) {
            y8_2.t(seenFields, 0, ObjectSegmentationResponseSerializer.descriptor)
            throw NullPointerException()
        }
    }

    /**
     * Entry i serves descriptor element i: 0 a list of lists for bboxs, 1 a list for masks.
     */
    companion object {
        @JvmField
        val serializers: Array<hq.b_2<*>> = arrayOf(
            d_2(d_2(r_2.a)),
            d_2(b1_2.a)
        )
    }
}
