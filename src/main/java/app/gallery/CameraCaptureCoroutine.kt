/*
 * Starts an image capture into a new JPEG in the app cache directory and keeps its FileProvider
 * uri on the fragment. If no camera app can take the request, it shows a toast instead.
 */
package app.gallery

import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import android.content.ActivityNotFoundException
import androidx.core.content.FileProvider
import app.imageutils.ToastUtils
import com.mirator.galnorio.R
import java.io.File

internal fun cameraCapture(fragment: ExtendedGalleryFragment) {
    // Create a temp file for storing the captured image.
    val tmpFile = File.createTempFile(
        "tmp",
        ".jpg",
        fragment.requireContext().cacheDir
    )

    // Obtain a uri using FileProvider.
    val context = fragment.requireContext()
    val uri = FileProvider.getUriForFile(
        context,
        context.packageName + ".provider",
        tmpFile
    )
    // Stored before launching, so that the result handler in GalleryObserver kind 0 can read
    // cameraUri afterwards.
    fragment.cameraUri = uri

    // Launches the camera.
    try {
        fragment.pickMediaLauncher.launch(uri)
    }
    catch (e: ActivityNotFoundException) {
        e.printStackTrace()
        val message = fragment.getString(R.string.cam_not_found)
        ToastUtils.show(fragment, message)
    }
}
