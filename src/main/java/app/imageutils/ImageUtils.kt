/*
 * Helpers for Android images and views, each standing alone with no call order between them. A
 * permission check combines the runtime permission with the app-op mode. Bitmap functions overlay
 * one image on a copy of another, build a mirrored 1536×1536 tile, grow an outline around opaque
 * pixels, read image sizes and scale to fit. Extensions store a lifecycle owner on a view, set
 * text only when it differs, tint drawables and start a hint from a bottom bar binding.
 */
package app.imageutils

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Binder
import android.os.Build
import android.os.Process
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.core.content.PermissionChecker
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import app.binding.BottomBarBinding
import app.database.BitmapSource
import app.database.ImageSource
import app.database.ResourceSource
import geometry.BaseDimensions as ImageSize
import app.ui2.ManualHintController
import com.mirator.galnorio.R
import androidx.core.app.AppOpsManagerCompat
import androidx.core.graphics.drawable.DrawableCompat
import kotlinx.coroutines.launch

var cachedFlag: Boolean? = null

/**
 * Runs three checks: a denied runtime permission gives PERMISSION_DENIED, a permission with no
 * app-op gives PERMISSION_GRANTED, and otherwise any op mode other than MODE_ALLOWED becomes
 * PERMISSION_DENIED_APP_OP.
 */
fun checkAppOpPermission(
    context: Context,
    permission: String
): Int {
    val callingPid = Process.myPid();
    val callingUid = Process.myUid();
    var callingPackage : String? = context.packageName;

    if (context.checkPermission(permission, callingPid, callingUid)
        == PackageManager.PERMISSION_DENIED) {
        return PackageManager.PERMISSION_DENIED;
    }

    val op = AppOpsManagerCompat.permissionToOp(permission) ?: return PackageManager.PERMISSION_GRANTED

    // If there is no package name, the first package under this uid is used, and a uid with no
    // packages is denied.
    if (callingPackage == null) {
        val packages = context.packageManager.getPackagesForUid(callingUid);
        if (packages != null && packages.size > 0) {
            callingPackage = packages[0];
        } else {
            return PackageManager.PERMISSION_DENIED;
        }
    }

    val myUid = Process.myUid();
    val myPackage = context.packageName;
    // Both ids and package names come from this process, so this branch runs whenever the package
    // names match. On Q and later, an allowed result is checked again against opPackageName.
    val mode = if (myUid == callingUid && myPackage == callingPackage) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val appOpsManager = context.getSystemService(AppOpsManager::class.java);
            val mode = appOpsManager.checkOpNoThrow(
                op,
                Binder.getCallingUid(), callingPackage
            );
            if (mode == AppOpsManager.MODE_ALLOWED) {
                // Also check the op for this app's own op package name
                appOpsManager.checkOpNoThrow(
                    op, callingUid,
                    context.opPackageName
                );
            } else {
                mode;
            }
        } else {
            AppOpsManagerCompat.noteProxyOpNoThrow(context, op, callingPackage!!);
        }
    } else {
        AppOpsManagerCompat.noteProxyOpNoThrow(context, op, callingPackage!!);
    };
    return if (mode != AppOpsManager.MODE_ALLOWED) {
        PermissionChecker.PERMISSION_DENIED_APP_OP
    } else PackageManager.PERMISSION_GRANTED
}

/**
 * Copies albumArtBitmap to a mutable ARGB_8888 bitmap and scales the srcRect part of
 * originalBitmap into dstRect on it. A null originalBitmap or dstRect throws at the `!!`.
 */
fun drawBitmapOnto(originalBitmap: Bitmap?, albumArtBitmap: Bitmap, srcRect: Rect?, dstRect: Rect?): Bitmap {
    var bitmap: Bitmap = albumArtBitmap.copy(Bitmap.Config.ARGB_8888, true)
    val myChosenPaint = Paint()
    val canvas = Canvas(bitmap)
    canvas.drawBitmap(originalBitmap!!, srcRect, dstRect!!, myChosenPaint)
    canvas.save()
    canvas.restore()
    return bitmap
}

/**
 * Fills a fixed 1536×1536 bitmap. First it fills a 1536-wide strip with the crop, alternating
 * plain and mirrored copies, and then repeats the strip downward with alternating vertical flips.
 * Copies line up only when the crop scaled by scaleFactor is outputSize.width() wide.
 */
fun createMirroredTile(
    inputImage: Bitmap,
    cropArea: Rect,
    outputSize: Rect,
    scaleFactor: Float
): Bitmap {
    val paint = Paint()
    val croppedImage = Bitmap.createBitmap(inputImage, cropArea.left, cropArea.top, cropArea.width(), cropArea.height())
    val horizontalTile = Bitmap.createBitmap(1536, outputSize.height(), Bitmap.Config.ARGB_8888)
    val horizontalCanvas = Canvas(horizontalTile)
    horizontalCanvas.drawBitmap(inputImage, cropArea, outputSize, paint)
    var x = outputSize.width()
    var column = 1
    while (x < 1536) {
        val transform = Matrix().apply {
            setScale(scaleFactor, scaleFactor)
            if (column % 2 == 0) {
                postTranslate(x.toFloat(), 0f)  // Translate for even indices
            } else {
                // With a width of 512, column 1 flips about x = 512 and lands on 512..1024, and
                // column 2 is translated to 1024.
                val flippedCenter = (column + 1) / 2 * outputSize.width()
                postScale(-1f, 1f, flippedCenter.toFloat(), 0f)  // Flip for odd indices
            }
        }
        horizontalCanvas.drawBitmap(croppedImage, transform, paint)
        x += outputSize.width()
        column++
    }
    horizontalCanvas.save()
    horizontalCanvas.restore()

    val finalOutput = Bitmap.createBitmap(1536, 1536, Bitmap.Config.ARGB_8888)
    val verticalCanvas = Canvas(finalOutput)
    verticalCanvas.drawBitmap(horizontalTile, 0f, 0f, paint)

    var y = outputSize.height()
    var row = 1
    while (y < 1536) {
        val transform = Matrix().apply {
            if (row % 2 == 0) {
                postTranslate(0f, y.toFloat())  // Translate for even indices
            } else {
                // The strip is already outputSize.height() tall, so no scale is applied. Row 1
                // flips about y = height and fills height..2×height.
                val flippedCenter = (row + 1) / 2 * outputSize.height()
                postScale(1f, -1f, 0f, flippedCenter.toFloat())  // Flip for odd indices
            }
        }
        verticalCanvas.drawBitmap(horizontalTile, transform, paint)
        y += outputSize.height()
        row++
    }
    verticalCanvas.save()
    verticalCanvas.restore()
    return finalOutput
}

/**
 * Grows a white border around every nonzero pixel in the row-major pixels array. Only original
 * pixels are tested, so new white pixels do not spread further, and only zero pixels are
 * overwritten.
 */
fun createOutlineBitmap(width: Int, height: Int, pixels: IntArray): Bitmap {
    val outline = pixels.copyOf()
    val radius = 9

    for (y in 0..<height) {
        for (x in 0..<width) {
            if (pixels[y * width + x] == 0) continue
            // Offsets of -10 and -11 weigh 100 and 121, which are above 81, so the border reaches
            // only 9 rows up. Downward, integer division keeps it wide: at dy = 9 the weight is 9,
            // so |dx| can reach 8, while at dy = -9 only dx = 0 passes.
            for (dy in -11..radius) {
                val cy = y + dy
                if (cy !in 0..<height) continue
                // Rows below the pixel count only a ninth of their squared distance
                val dyWeight = if (dy > 0) dy * dy / 9 else dy * dy
                for (dx in -radius..radius) {
                    val cx = x + dx
                    if (cx !in 0..<width) continue
                    if (dx * dx + dyWeight <= radius * radius) {
                        val index = cy * width + cx
                        if (pixels[index] == 0) outline[index] = Color.WHITE
                    }
                }
            }
        }
    }
    return Bitmap.createBitmap(outline, width, height, Bitmap.Config.ARGB_8888)
}

fun resolveImageSize(source: ImageSource) = when (source) {
    is BitmapSource -> source.bitmap.toImageSize()
    is ResourceSource -> {
        // Decodes only the bounds into outWidth and outHeight, so no pixel memory is allocated.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeResource(source.context.resources, source.resourceId, options)
        ImageSize(options.outWidth, options.outHeight)
    }
}

/**
 * Returns the image unchanged when both bounds are non-positive or when the image is smaller on
 * both axes. Otherwise it keeps the aspect ratio and shrinks one bound. For example, a 3000×1000
 * image with a 1000×500 bound has ratio 3 against 2, so the height becomes 1000/3 = 333.
 */
fun scaleBitmapToFit(image: Bitmap, maxSize: ImageSize, filter: Boolean): Bitmap {
    var (width, height) = maxSize
    if (height <= 0 && width <= 0) return image
    if (image.width < width && image.height < height) return image

    val targetRatio = width.toFloat() / height
    val bitmapRatio = image.width.toFloat() / image.height
    if (targetRatio > bitmapRatio) width = (height * bitmapRatio).toInt()
    else height = (width / bitmapRatio).toInt()
    return Bitmap.createScaledBitmap(image, width, height, filter)
}

fun View.setViewTreeLifecycleOwner(owner: LifecycleOwner?): Unit {
    // Passing null clears the stored owner.
    setTag(R.id.view_tree_lifecycle_owner, owner)
}

/**
 * Skips the assignment when the value is the same instance, when null meets empty text, or when
 * the content is equal. Spanned values are compared with equals rather than contentEquals, so a
 * character match alone does not skip them.
 */
fun TextView.setTextIfChanged(value: CharSequence?) {
    val target: TextView = this
    val current = target.text
    if (value === current) return
    if (value == null && current.isEmpty()) return

    if (value is Spanned) {
        if (value.equals(current)) return
    } else if (value.contentEquals(current)) {
        return
    }
    target.text = value
}

/**
 * These three helpers pass straight to DrawableCompat.
 */
fun Drawable.tintDrawable(color: Int) {
    DrawableCompat.setTint(this, color)
}

fun Drawable.tintDrawableList(tint: ColorStateList) {
    DrawableCompat.setTintList(this, tint)
}

fun Drawable.tintDrawableMode(mode: PorterDuff.Mode) {
    DrawableCompat.setTintMode(this, mode)
}

fun Bitmap.toImageSize() = ImageSize(width, height)

fun BottomBarBinding.launchDelayedTask(
    context: Context,
    scope: LifecycleCoroutineScope,
    messageId: Int?,
) {
    // Launched in the lifecycle scope, so the controller call is cancelled along with that scope.
    scope.launch {
        ManualHintController(messageId, this@launchDelayedTask, 3000L, this@launchDelayedTask, context)()
    }
}
