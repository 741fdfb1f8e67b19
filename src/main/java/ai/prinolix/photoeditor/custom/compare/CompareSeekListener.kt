package ai.prinolix.photoeditor.custom.compare

/**
 * Follows the divider of a [CompareView]; positions are percentages of the view's width.
 */
interface CompareSeekListener {
    fun onMovementStarted(percent: Float)

    fun onMoving(percent: Float) {}

    fun onMovementEnded(percent: Float)
}
