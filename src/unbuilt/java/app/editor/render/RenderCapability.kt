package app.editor.render

import android.content.Context
import brush.BrushEngine
import core.RenderListener
import dimensions.BaseDimensions
import app.norvotec.NorvoTecState
import transform.GestureListener
import app.color.RenderGraph
import imaging.ImageSource
import paint.PaintSettings
import tm.w_2

/**
 * Shared state handed to render tasks; each lateinit field must be assigned before a task reads
 * it, or the read throws.
 */
abstract class RenderCapability(
    val context: Context,
    val renderId: Int,
    val renderListener: RenderListener

) {
  lateinit var baseDimensions: BaseDimensions
  lateinit var imageSource: ImageSource
  lateinit var nodeId: w_2
  lateinit var gestureListener: GestureListener
  lateinit var brushEngine: BrushEngine
  lateinit var norvoTecState: NorvoTecState
  lateinit var paintSettings: PaintSettings
  lateinit var renderGraph: RenderGraph

}
