package app.remove

import android.graphics.Bitmap
import app.capability.SetResourcesAction
import app.brush.tasks.MaskResourceAssigner
import app.brush.tasks.TextIndicatorAssigner
import app.render.commands.ResourceLoadCommand
import app.imageutils.ImageUtils
import com.mirator.galnorio.R

suspend fun prepareBitmaps(viewModel: EditorViewModel, source: Bitmap) {
    val currentPath = viewModel.sourcePath
    // Both a null and an empty path count as not yet saved.
    if (currentPath.isNullOrEmpty()) {
        val persistedPath = viewModel.saveBitmap(source)
        viewModel.sourcePath = persistedPath
        viewModel.workingPath = persistedPath
    } else if (viewModel.session.isBusy) {
        viewModel.workingPath = viewModel.session.currentPath
    }

    // A newly created ARGB_8888 bitmap is fully transparent, so this mask starts with nothing
    // selected.
    val emptyMask = Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888)
    val maskPath = viewModel.saveScaledBitmap(emptyMask)
    // Initial and current mask paths start equal, one saved file shared by both.
    viewModel.initialMaskPath = maskPath
    viewModel.maskPath = maskPath

    val resourceFactory = viewModel.bitmapResourceFactory
    val previousSource = resourceFactory.createBitmapSource(source)
    // The overlays below use this fitted preview size, not the source's own dimensions.
    val size = ImageUtils.resolveImageSize(previousSource).fitTo(viewModel.brushSize)
    viewModel.previewSize = size

    // size and previewSize are the same object here, because it was assigned just above, so the !!
    // cannot fail.
    val maskResource = Bitmap.createBitmap(size.width, viewModel.previewSize!!.height, Bitmap.Config.ARGB_8888)
    val maskBitmapSource = resourceFactory.createBitmapSource(maskResource)

    val textIndicator = Bitmap.createBitmap(
        viewModel.previewSize!!.width,
        viewModel.previewSize!!.height,
        Bitmap.Config.ARGB_8888
    )
    val textIndicatorResource = resourceFactory.createBitmapSource(textIndicator)

    val maskRect = resourceFactory.loadDrawable(R.drawable.rect_final)
    val maskStroke = resourceFactory.loadDrawable(R.drawable.stroke_rect)

    // The source is loaded before the overlays and drawables are assigned to the same renderer.
    ResourceLoadCommand(viewModel.renderer, previousSource).runTask()
    TextIndicatorAssigner(viewModel.renderer, textIndicatorResource).runTask()
    MaskResourceAssigner(viewModel.renderer, maskBitmapSource, viewModel).runTask()
    SetResourcesAction(viewModel.renderer, maskRect, maskStroke).runTask()
}
