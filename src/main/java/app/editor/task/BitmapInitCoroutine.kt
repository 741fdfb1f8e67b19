package app.editor.task

import android.graphics.Bitmap
import app.brush.tasks.MaskResourceAssigner
import app.brush.tasks.TextIndicatorAssigner
import app.imageutils.ImageUtils
import app.render.commands.ResourceLoadCommand
import app.render.commands.StartRenderCommand
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that initializes bitmap resources and paths for the object remover.
 *
 * @param bitmap The original image bitmap to initialize
 */
class BitmapInitCoroutine(private val viewModel: GalnoRioViewModel, private val bitmap: Bitmap) : suspend (CoroutineScope) -> Unit {
    /**
     * Updates the path references, starts rendering the bitmap,
     * loads its resource and assigns the mask and text layers.
     */
    override suspend fun invoke(scope: CoroutineScope) {

        // initialPath and imagePath start out pointing at the same saved original.
        val path = viewModel.saveBitmapToFile(bitmap)
        viewModel. initialPath = path
        viewModel. imagePath = viewModel. initialPath

        // This is a blank ARGB_8888 bitmap of the original's size, so its pixels start fully
        // transparent. It is saved once and serves as both lastPath and maskPath, so the mask
        // starts empty.
        val scaled = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val initPath = viewModel.saveScaledBitmap(scaled)

        viewModel.lastPath = initPath

        viewModel.maskPath = initPath

        val source = viewModel.bitmapResourceFactory.createBitmapSource(bitmap)

        StartRenderCommand(
            viewModel.getImageEditor(),
            source
        ).runTask()

        // targetSize must be set here, because the mask and text bitmaps below are sized from it.
        // The !! throws if fitTo yields null.
        viewModel.targetSize = ImageUtils.resolveImageSize(source).fitTo(
            viewModel.sessionId
        )

        val bitmapMask =
            Bitmap.createBitmap(viewModel.targetSize!!.width, viewModel.targetSize!!.height, Bitmap.Config.ARGB_8888)
        val bitmapSourceMask = viewModel.bitmapResourceFactory.createBitmapSource(bitmapMask)

        val bitmapText =
            Bitmap.createBitmap(viewModel.targetSize!!.width, viewModel.targetSize!!.height, Bitmap.Config.ARGB_8888)
        val bitmapSourceText = viewModel.bitmapResourceFactory.createBitmapSource(bitmapText)

        // The image resource loads after rendering has started and before the mask and text layers
        // are assigned.
        ResourceLoadCommand(
            viewModel.getImageEditor(),
            source
        ).runTask()

        // a layer which shd work on mask

        MaskResourceAssigner(
            viewModel.getImageEditor(),
            bitmapSourceMask,
            viewModel
        ).runTask()

        // a layer which shd work on Text

        TextIndicatorAssigner(
            viewModel.getImageEditor(),
            bitmapSourceText
        ).runTask()
    }
}
