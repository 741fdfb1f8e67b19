/*
 * Fits a mask bitmap inside a brush surface of given dimensions, keeping the mask's proportions
 * and centering it. The init block derives the fitted size, offsets and a stroke width in bitmap
 * pixels, then builds a draw paint and an erase paint from the two configs and a canvas over the
 * mask.
 */
package brush

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.PorterDuffXfermode
import android.util.Log
import app.dialog.AdEventCallback
import app.imageutils.ImageUtils
import app.util3.AndroidUtils
import geometry.BaseDimensions
import paint.PaintSettings

/**
 * BrushEngine 클래스는 마스크 비트맵에 브러시나 지우개 기능을 적용하는 클래스입니다.
 * 다양한 브러시 설정 및 지우개 설정을 관리하고, 브러시 엔진의 활성화 상태를 제어할 수 있습니다.
 *
 * @param maskBitmap 마스크로 사용될 비트맵
 * @param brushSurfaceDims 브러시 표면의 치수
 * @param gestureState 제스처 상태를 관리하는 GestureListener 객체
 * @param brushSurface 브러시 설정을 관리하는 PaintSettings 객체
 * @param drawConfig 브러시 그리기 설정
 * @param eraseConfig 브러시 지우기 설정
 * @param updateResource 리소스 업데이트를 위한 콜백 함수
 */
class BrushEngine(
    val maskBitmap: Bitmap,
    brushSurfaceDims: BaseDimensions,
    val gestureState: transform.GestureListener,
    val brushSurface: PaintSettings,
    drawConfig: BrushConfigs,
    eraseConfig: BrushConfigs,
    val updateResource: (Bitmap) -> Unit
) : BrushCallback {
    /**
     * Held in mask-bitmap pixels and copied into both paints in init, so changing it later leaves
     * the paints unchanged.
     */
    var strokeWidth = 0f
    var touchActive = false
    var touchPoint = PointF(-1f, -1f)
    var drawHeight = 0
    var drawWidth = 0
    /**
     * These place the fitted mask inside the surface; each branch of init sets one to 0 and the
     * other to half the leftover space.
     */
    var offsetX = 0
    var offsetY = 0
    var scaleX = 0f
    var scaleY = 0f
    var lastPoint: PointF? = null
    var pendingRedraw = false
    val scratchPoint = PointF()

    val drawPaint: Paint
    val erasePaint: Paint

    val maskCanvas: Canvas
    var brushRadius = AndroidUtils.dpToPx(24f)
    var brushMode = BrushMode.DRAW
    /**
     * It is declared above init so that it is already set when init reads it, because property
     * initializers and init blocks run in source order.
     */
    val surfaceMetrics: BaseDimensions = ImageUtils.toImageSize(maskBitmap)

    var maxRadius: Float = 100f
    var minRadius: Float = 50f
    var enabled: Boolean = true

    /**
     * BrushEngine 인스턴스를 초기화합니다.
     */
    init {
        val viewAspectRatio = surfaceMetrics.aspectRatio()

        val targetViewAspectRatio = brushSurfaceDims.aspectRatio()

        val targetViewWidth = brushSurfaceDims.width
        val targetViewHeight = brushSurfaceDims.height
        var density: Float

        // When the mask's aspectRatio() is larger, the width fills the surface and the height is
        // centered; for example, a mask 2000 wide on a surface 1000 wide gives drawWidth 1000 and
        // density 2.
        if (viewAspectRatio > targetViewAspectRatio) {
            drawWidth = targetViewWidth
            drawHeight = (drawWidth * surfaceMetrics.scale()).toInt()
            offsetX = 0
            offsetY = ((targetViewHeight - drawHeight) / 2f).toInt()
            density = maskBitmap.width.toFloat() / drawWidth

            // Only in this branch, and only when aspectRatio() is above 1, is brushRadius
            // multiplied by scale() before the stroke width is taken from it.
            if (surfaceMetrics.aspectRatio() > 1f) {
                val previous: Float = brushRadius
                brushRadius *= surfaceMetrics.scale()
                Log.d("BrushEngineTAG", "reducing touch size: ${previous} to ${brushRadius}")
            }
        } else {
            drawHeight = targetViewHeight
            drawWidth = (drawHeight * surfaceMetrics.aspectRatio()).toInt()
            offsetX = ((targetViewWidth - drawWidth) / 2f).toInt()
            offsetY = 0
            density = maskBitmap.height.toFloat() / drawHeight
        }

        // Converts the view-space radius to bitmap pixels: a brushRadius of 60 with density 2
        // makes the paints stroke 120 px.
        strokeWidth = brushRadius * density

        drawPaint = Paint().apply {
            xfermode = PorterDuffXfermode(drawConfig.porterDuffMode)
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE

            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND

            color = drawConfig.color
            // The name is qualified because inside apply a bare strokeWidth refers to the Paint's
            // own property.
            strokeWidth = this@BrushEngine.strokeWidth
        }

        erasePaint = Paint().apply {
            xfermode = PorterDuffXfermode(eraseConfig.porterDuffMode)
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE

            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND

            color = eraseConfig.color
            strokeWidth = this@BrushEngine.strokeWidth
        }

        // Drawing goes straight into maskBitmap, so the bitmap must be mutable.
        maskCanvas = Canvas(maskBitmap)

        // Each value is the fitted size over the surface size on that axis, and the axis that
        // fills the surface gets exactly 1.
        scaleX = drawWidth / targetViewWidth.toFloat()
        scaleY = drawHeight / targetViewHeight.toFloat()
    }
}
