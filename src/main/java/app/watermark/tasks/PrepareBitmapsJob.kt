/*
 * Sets up the editor for a new image. It saves the source to a temp file as both result and
 * original, and saves a blank bitmap of the same size as the mask. It then starts rendering the
 * source and builds blank mask and text-indicator bitmaps at the fitted mask size for the editor.
 */
package app.watermark.tasks

import android.graphics.Bitmap
import app.render.commands.ResourceLoadCommand
import app.render.commands.StartRenderCommand
import app.brush.tasks.MaskResourceAssigner
import app.brush.tasks.TextIndicatorAssigner
import app.imageutils.ImageUtils

class PrepareBitmapsJob(
    private val viewModel: RemoverViewModel,
    private val bitmap: Bitmap,
) {
    suspend operator fun invoke() {
        viewModel.resultPath = viewModel.saveBitmapToTempFile(bitmap)
        viewModel.originalPath = viewModel.resultPath
        viewModel.lastSavedPath = viewModel.saveScaledBitmap(Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888))
        viewModel.maskPath = viewModel.lastSavedPath
        val bitmapSource = viewModel.bitmapResourceFactory.createBitmapSource(bitmap)
        StartRenderCommand(viewModel.editor, bitmapSource).runTask()
        viewModel.maskSize = ImageUtils.resolveImageSize(bitmapSource)
            .fitWithin(viewModel.maxDimension)
        // maskSize is the nullable property assigned just above, and the !! reads it back for the
        // blank mask bitmap.
        val maskSize = viewModel.maskSize!!
        val maskResourceSource = viewModel.bitmapResourceFactory.createBitmapSource(
            Bitmap.createBitmap(maskSize.width, maskSize.height, Bitmap.Config.ARGB_8888),
        )
        val maskSizeForTexture = viewModel.maskSize!!
        val textureResourceSource = viewModel.bitmapResourceFactory.createBitmapSource(
            Bitmap.createBitmap(maskSizeForTexture.width, maskSizeForTexture.height, Bitmap.Config.ARGB_8888),
        )
        // The source is loaded before the mask and text-indicator resources are assigned to the
        // editor.
        ResourceLoadCommand(viewModel.editor, bitmapSource).runTask()
        MaskResourceAssigner(viewModel.editor, maskResourceSource, viewModel).runTask()
        TextIndicatorAssigner(viewModel.editor, textureResourceSource).runTask()
    }
}
