package ai.prinolix.photoeditor.glengine.common.abs

import ai.prinolix.photoeditor.glengine.brush.BrushEngine
import ai.prinolix.photoeditor.glengine.gestures.GestureListener
import ai.prinolix.photoeditor.glengine.graph.Graph
import ai.prinolix.photoeditor.glengine.interfaces.RenderOperationListener
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.resource.BitmapResource
import android.content.Context

/**
 * Base class for shared data and operations between commands.
 */
abstract class GLCapability(
    /** A context for OpenGL operations. */
    val context: Context,

    /** The render size for graphics rendering. */
    val memorySize: Int,

    /** The listener interface for requesting rendering and setting the OpenGL Render Mode. */
    val renderListener: RenderOperationListener
) {
    /** The available graph. */
    var graph: Graph? = null

    /** The available brush engine. */
    var brushEngine: BrushEngine? = null

    /** The available graph root node ID. */
    var baseResourceNode: UInt? = null

    /** The available base bitmap resource. */
    var baseResource: BitmapResource? = null

    /** The available surface gesture listener. */
    var surfaceGestureListener: GestureListener? = null

    /** The dimensions of the base image. */
    var baseDims: Dimensions? = null
}
