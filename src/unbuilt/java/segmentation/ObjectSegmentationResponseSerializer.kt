package segmentation

import exceptions.h_2
import jq.g_2
import lq.r0_2
import lq.z_2

object ObjectSegmentationResponseSerializer : z_2<ObjectSegmentationResponse> {
    val descriptor: r0_2

    override fun a(): g_2 = this.descriptor

    override fun b() {}

    override fun c(decoder: kq.c_2): ObjectSegmentationResponse {
        var masks: List<String>?
        var bboxs: List<List<Double>>?
        val descriptor = this.descriptor
        val beginStructure: kq.a_2 = decoder.b(descriptor)
        val childSerializers = ObjectSegmentationResponse.serializers
        beginStructure.y()

        // Bit 1 marks bboxs seen and bit 2 marks masks, so both gives 3 and only masks gives 2.
        var seenFields = 0
        var compose = true
        bboxs = null
        masks = null
        while (compose) {
            // -1 ends the structure; any index other than 0 or 1 throws h_2.
            var elementIndex = beginStructure.k(descriptor)
            when (elementIndex) {
                -1 -> compose = false
                0 -> {
                    seenFields = seenFields or 1
                    bboxs = beginStructure.z(descriptor, 0, childSerializers[0], bboxs) as List<List<Double>>?
                }
                1 -> {
                    seenFields = seenFields or 2
                    masks = beginStructure.z(descriptor, 1, childSerializers[1], masks) as List<String>?
                }
                else -> throw h_2(elementIndex)
            }
        }

        // The structure must be ended after the loop so the decoder can leave the object.
        beginStructure.c(descriptor)
        return ObjectSegmentationResponse(seenFields, bboxs, masks)
    }

    /**
     * Entries must stay in descriptor order, index 0 then 1.
     */
    override fun d(): Array<hq.b_2<*>> {
        val childSerializers = ObjectSegmentationResponse.serializers
        return arrayOf<hq.b_2<*>>(
            iq.a_2.a(childSerializers[0]),
            iq.a_2.a(childSerializers[1])
        )
    }

    override fun e(encoder: kq.d_2, value: ObjectSegmentationResponse) {
        val descriptor = this.descriptor
        val beginStructure: kq.b_2
        beginStructure = encoder.b(descriptor)
        val childSerializers = ObjectSegmentationResponse.serializers
        // A null field is skipped unless e reports it must be written anyway.
        if (beginStructure.e(descriptor) || value.bboxs != null) {
            beginStructure.d(descriptor,
                0,
                childSerializers[0],
                value.bboxs)
        }

        if (beginStructure.e(descriptor) || value.masks != null) {
            beginStructure.d(descriptor,
                1,
                childSerializers[1],
                value.masks)
        }

        beginStructure.c(descriptor)
    }

    init {
        // Elements are added in index order, 0 then 1, matching the indices used in c and e; both
        // are flagged true.
        val generatedDescriptor = r0_2("TrialConfigurations", this, 2)
        generatedDescriptor.b("bboxs", true)
        generatedDescriptor.b("masks", true)
        this.descriptor = generatedDescriptor
    }
}
