package app.filter

import geometry.BaseDimensions

/**
 * Base pipeline stage implementing the [StageExecutable] and [StageRenderable]
 * contracts. Subclasses define the concrete rendering logic.
 *
 * @property enabled Enabled state passed to [isEnabled] and [updateState].
 * @property counts  Counts recorded by [recordCount], keyed by view ID.
 */
abstract class BaseStage(
    tag: String
) : StageExecutable, StageRenderable {

    @JvmField
    var enabled: Boolean = false

    @JvmField
    val counts = LinkedHashMap<UInt, Int>()

    override suspend fun emit(buffer: BaseDimensions) {
    }

    /**
     * Updates the stage state and records [trackedCount] for [viewId].
     */
    fun recordCount(viewId: Int, trackedCount: Int, hasPendingChanges: Boolean) {
        // A pending change forces the reset flag on; otherwise the stage's own isEnabled result
        // decides it. The state update runs before the count is stored.
        updateState(hasPendingChanges || isEnabled(enabled), enabled)

        // A repeated viewId overwrites its earlier count but keeps its original insertion
        // position.
        counts[viewId.toUInt()] = trackedCount
    }

    open suspend fun flush(bufferB: BaseDimensions) {
    }
}
