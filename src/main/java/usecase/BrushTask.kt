package usecase

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import app.database.BitmapSource
import app.database.ImageSource
import render.RenderSurface

/**
 * Adds one object's mask to the selection mask of [surface] (its scene layer), or takes it out
 * again when [select] is false. The mask is stretched over the whole layer, so a mask of another
 * size than the photo still lands on the same pixels.
 */
class BrushTask(
    private val surface: RenderSurface,
    private val mask: Bitmap,
    private val select: Boolean
) {
    suspend fun run() {
        val layer = surface.sceneLayer ?: return
        var target = ImageSource.loadBitmap(layer)
        // Canvas needs a mutable bitmap; an immutable layer is replaced by a mutable copy.
        if (!target.isMutable) {
            target = target.copy(Bitmap.Config.ARGB_8888, true)
            if (layer is BitmapSource) {
                surface.sceneLayer = layer.copy(bitmap = target)
            }
        }
        val paint = Paint(Paint.FILTER_BITMAP_FLAG)
        if (!select) {
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }
        Canvas(target).drawBitmap(mask, null, Rect(0, 0, target.width, target.height), paint)
        surface.needsRedraw = true
    }

    suspend fun runTask() = run()
}
