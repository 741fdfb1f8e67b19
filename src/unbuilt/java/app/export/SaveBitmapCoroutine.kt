/*
 * Prepares a removal session for a finished bitmap on the given view model. It first settles the
 * file name, then writes a blank, quarter-size JPEG thumbnail under the app's galnoRio folder and
 * stores its path in pendingText. Next it sets maskBitmap to the image's size scaled to
 * targetSize. Last, it runs two tasks on the view model's bitmap cache: one with the wrapped
 * source image, one with a blank bitmap of the mask's size.
 */
package app.export

import android.graphics.Bitmap
import app.brush.tasks.TextIndicatorAssigner
import app.imageutils.ImageUtils
import app.render.commands.ResourceLoadCommand
import app.support.BitmapUtils
import files.ContentResolverUtils
import java.io.File
import java.util.UUID

suspend fun saveBitmapCoroutine(viewModel: RemoverViewModel, finalBitmap: Bitmap) {
    var lastText = viewModel.lastText

    // A name is generated only when none exists; otherwise currentText follows the session's path
    // while the session is busy.
    if (lastText == null || lastText.isEmpty()) {
        val createFileName = RemoverViewModel.createFileName(viewModel, finalBitmap)

        viewModel.currentText = createFileName
        viewModel.lastText = createFileName
    } else {
        val editingSession = viewModel.editingSession
        if (editingSession.isBusy) {
            viewModel.currentText = editingSession!!.currentPath
        }
    }

    // blank canvas of the same size, saved as a quarter-size jpg
    val bitmap =
            Bitmap.createBitmap(finalBitmap.width, finalBitmap.height, Bitmap.Config.ARGB_8888)
    // Integer division truncates, so a 1000 by 750 image saves as 250 by 187.
    val bitmap1 = Bitmap.createScaledBitmap(
        bitmap,
        bitmap.width / 4, bitmap.height / 4, false
    )

    val dir =
            viewModel.appFileDir + File.separator + "galnoRio"
    ContentResolverUtils.ensureDirectory(dir)
    // A random UUID gives each thumbnail its own name in the folder.
    val str = "$dir${File.separator}${UUID.randomUUID()}.jpg"

    BitmapUtils.saveBitmap(str, bitmap1, true)

    viewModel.pendingText = str

    val imageFactory = viewModel.imageFactory
    val bitmap2 = imageFactory.fromBitmap(finalBitmap)
    val bitmapSize = ImageUtils.resolveImageSize(bitmap2)
    val bitmapSize2 = bitmapSize.scaleTo(viewModel.targetSize)
    viewModel.maskBitmap = bitmapSize2
    val checkNotNull = checkNotNull(viewModel.maskBitmap)
    val copy: Bitmap = Bitmap.createBitmap(
        checkNotNull.width,
        checkNotNull.height, Bitmap.Config.ARGB_8888
    )

    imageFactory.fromBitmap(copy)

    val checkNotNull2 = checkNotNull(viewModel.maskBitmap)
    val checkNotNull3 = checkNotNull(viewModel.maskBitmap)
    val createBitmap2: Bitmap = Bitmap.createBitmap(
        checkNotNull2.width,
        checkNotNull3.height, Bitmap.Config.ARGB_8888
    )
    val bitmap4 = imageFactory.fromBitmap(createBitmap2)

    val item =
            ResourceLoadCommand(viewModel.getBitmapCache(), bitmap2)
    item.runTask()

    val item2 =
            TextIndicatorAssigner(viewModel.getBitmapCache(), bitmap4)
    item2.runTask()
}
