package vector

import android.graphics.Path
import androidx.core.graphics.PathParser

/**
 * One command of SVG path data: its letter and its numbers.
 */
class PathNode(var type: Char, var points: FloatArray) {

    constructor(other: PathNode) : this(other.type, other.points.copyOf())

    companion object {
        /**
         * Appends the commands to path.
         */
        fun nodesToPath(nodes: Array<PathNode>, path: Path) {
            val pathData = nodes.joinToString(" ") { node -> node.type + node.points.joinToString(",") }
            path.addPath(PathParser.createPathFromPathData(pathData))
        }
    }
}
