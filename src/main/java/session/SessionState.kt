package session

/**
 * Set while an editing session waits to be resumed when FeatureActivity comes back to the front.
 */
object SessionState {
    @JvmField
    var resumePending = false
}
