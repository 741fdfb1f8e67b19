/*
 * Seven HandledNode flags for the sky hints, each defaulting to HandledNode(false), so a stored
 * object missing any key still decodes to a full value.
 */
package app.editor.hints

import kotlinx.serialization.Serializable

@Serializable
data class SkyPreferences(
    val adjustment: HandledNode = HandledNode(false),
    val sky: HandledNode = HandledNode(false),
    val tone: HandledNode = HandledNode(false),
    val shift: HandledNode = HandledNode(false),
    val horizon: HandledNode = HandledNode(false),
    val details: HandledNode = HandledNode(false),
    val opacity: HandledNode = HandledNode(false)
)
