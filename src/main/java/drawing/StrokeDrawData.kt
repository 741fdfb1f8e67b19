/*
 * Pairs a stroke's path with the paint used to draw it.
 */
package drawing

import android.graphics.Paint
import android.graphics.Path

class StrokeDrawData(val strokePath: Path, val strokePaint: Paint) {
}
