package ai.prinolix.editor.framework.model

/**
 * A data class which represents current state a loader.
 */
data class LoaderState(
    val isVisible: Boolean = false, val isBlockingClick: Boolean = false
)
