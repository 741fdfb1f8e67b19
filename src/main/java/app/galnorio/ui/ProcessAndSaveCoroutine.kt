/*
 * Prepares a new edit from a chosen bitmap. It writes the image to a temp file whose path also
 * becomes the result path, and stores a blank quarter-size JPEG under the galnoRio directory. It
 * then runs the render, resource-load and mask-assign commands in that order, using sources built
 * from the image and from a transparent mask.
 */
package app.galnorio.ui

import android.graphics.Bitmap
import java.io.File
import java.util.UUID
import app.brush.tasks.MaskResourceAssigner
import app.render.commands.ResourceLoadCommand
import app.render.commands.StartRenderCommand
import app.imageutils.ImageUtils
import app.support.BitmapUtils
import app.util.ContentResolverUtils

/**
 * Saves the selected image to a temporary file and a blank, quarter-size
 * bitmap to the app's galnoRio directory.
 *
 * Also triggers the render and resource loading commands and assigns a transparent mask.
 *
 */
internal suspend fun GalnoRioViewModel.processAndSave(bitmap: Bitmap) {
    tempPath = saveBitmapToTempFile(bitmap)
    // The same file doubles as the result path, so decodeResult can reload it later.
    resultPath = tempPath
    val bitmapTransparent = Bitmap.createBitmap(
        bitmap.width,
        bitmap.height,
        Bitmap.Config.ARGB_8888
    )
    // Integer division, so a 1000x750 image yields a 250x187 blank bitmap.
    val bitmapCompress = Bitmap.createScaledBitmap(
        bitmapTransparent,
        bitmapTransparent.width / 4,
        bitmapTransparent.height / 4,
        false
    )
    val pathGalnoRio = appFileDir + File.separator + "galnoRio"
    ContentResolverUtils.ensureDirectory(
        pathGalnoRio
    )
    // A random UUID name means repeated calls add new files and never overwrite one.
    BitmapUtils.saveBitmap(
        pathGalnoRio + File.separator + UUID.randomUUID() + ".jpg",
        bitmapCompress,
        true
    )
    val source = bitmapResourceFactory.createSource(bitmap)

    StartRenderCommand(remoteConfig, source).runTask()
    val sizeDims = ImageUtils.resolveImageSize(source)
    baseDimensions = sizeDims.toBaseDimensions(brushSize)

    // The mask is sized from the dimensions just derived from the image size and brush size, not
    // from the bitmap itself.
    val transparentBitmap =
        Bitmap.createBitmap(
            baseDimensions!!.width, baseDimensions!!.height, Bitmap.Config.ARGB_8888
        )
    val maskSource = bitmapResourceFactory.createSource(transparentBitmap)
    ResourceLoadCommand(
        remoteConfig, source
    ).runTask()
    MaskResourceAssigner(
        remoteConfig,
        maskSource,
        null
    ).runTask()

}
