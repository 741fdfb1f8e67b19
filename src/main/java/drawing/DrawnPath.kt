package drawing

import android.graphics.Paint
import android.graphics.Path

/**
 * A recorded restore / reapply stroke: the path and the paint it was drawn with, replayed by
 * [PatchCanvasView.rebuildErasedCanvas].
 */
data class DrawnPath(val path: Path, val paint: Paint)
