package render

import android.content.Context
import app.color.RenderGraph
import app.editor.core.ScreenEventBus
import app.database.ImageSource
import app.editor.render.RenderCapability
import gluniform.ShaderProgram
import paint.PaintSettings
import transform.GestureListener

/**
 * Every layer, texture, buffer and listener starts null and is assigned after construction.
 * needsRedraw starts true, so a redraw is pending before any of them is set.
 */
class RenderSurface(
    context: Context,
    baseDimensions: Int,
    renderOpListener: ScreenEventBus,
) : RenderCapability(context, baseDimensions, renderOpListener) {

    var sceneLayer: ImageSource? = null
    var overlayLayer: ImageSource? = null
    var colorLayer: ImageSource? = null
    var depthLayer: ImageSource? = null
    var textureSource: PaintSettings? = null
    var primaryTexture: GestureListener? = null
    var secondaryTexture: GestureListener? = null
    var vertexBuffer: ShaderProgram? = null
    var indexBuffer: ShaderProgram? = null
    var uniformBuffer: ShaderProgram? = null
    var needsRedraw = true
    var sceneLayerListener :Int?=null
    var overlayListener:Int?=null
    var shaderProgram: RenderGraph?=null

    /** The gesture side of the surface, which a zoom-box move is handed to. */
    val surface: GestureListener? get() = primaryTexture

    /** The image's size on this surface; null until an image is set. */
    var dimensions: geometry.BaseDimensions? = null

}
