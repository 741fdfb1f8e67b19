package app.editor.render

import android.content.Context
import brush.BrushEngine
import app.editor.core.ScreenEventBus as RenderListener
import geometry.BaseDimensions
import app.norvotec.NorvoTecState
import transform.GestureListener
import app.color.RenderGraph
import app.database.ImageSource
import paint.PaintSettings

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
  var nodeId: Int? = null
  lateinit var gestureListener: GestureListener
  var brushEngine: BrushEngine? = null
  lateinit var norvoTecState: NorvoTecState
  lateinit var paintSettings: PaintSettings
  /** Told where the user tapped a dot on the image (the editing screen). */
  var traceListener: touch.ImageSource? = null
  lateinit var renderGraph: RenderGraph

  /** Whether the GL surface has built [renderGraph] yet. */
  val hasRenderGraph: Boolean get() = this::renderGraph.isInitialized

}
