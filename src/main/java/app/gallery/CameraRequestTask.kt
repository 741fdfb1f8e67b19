package app.gallery

import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import kotlin.coroutines.Continuation

/**
 * The throttled camera action of the gallery: it starts the capture into a new cache file.
 */
class CameraRequestTask(
    private val fragment: ExtendedGalleryFragment,
    completion: Continuation<Unit>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        cameraCapture(fragment)
    }
}
