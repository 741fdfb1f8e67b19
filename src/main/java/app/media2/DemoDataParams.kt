package app.media2

/**
 * A data class, so two instances are equal when both fields match.
 */
data class DemoDataParams(
    val feature: String,
    val selectionEnable: Boolean
) {
    /**
     * Whether demo images are listed with selection enabled.
     */
    val showDemo: Boolean
        get() = selectionEnable
}
