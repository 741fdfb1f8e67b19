package ai.prinolix.photoeditor.glengine.graph

/**
 * A simple data class to hold edge information between two nodes.
 *
 * @property source Id of the inbound Node in the vertices map.
 * @property destination Id of the outbound Node in the vertices map.
 * @property connectionPort Input connection Index/slot index on the outbound Node.
 */
data class Edge(
    val source: UInt,
    val destination: UInt,
    val connectionPort: UInt,
    var active: Boolean = true
)
