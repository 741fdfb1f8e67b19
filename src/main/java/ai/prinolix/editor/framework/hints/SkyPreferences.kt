/*
 * Groups seven HandledNode settings into one serializable value, each defaulting to a freshly
 * constructed HandledNode.
 */
package ai.prinolix.editor.framework.hints

import kotlinx.serialization.Serializable

/**
 * When kotlinx.serialization decodes input that lacks a field, that field takes its default
 * HandledNode().
 */
@Serializable
data class SkyPreferences(
    val adjustment: HandledNode = HandledNode(),
    val sky: HandledNode = HandledNode(),
    val tone: HandledNode = HandledNode(),
    val shift: HandledNode = HandledNode(),
    val horizon: HandledNode = HandledNode(),
    val details: HandledNode = HandledNode(),
    val opacity: HandledNode = HandledNode()
)
