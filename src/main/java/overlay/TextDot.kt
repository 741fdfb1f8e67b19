package overlay

/**
 * A dot shown over a detected text region: [index] of the region in the detection list, whether
 * it is selected for removal, and the instance number it stands for, if any.
 */
data class TextDot(
    val index: Int,
    val isSelected: Boolean,
    val instanceNumber: Int?,
)
