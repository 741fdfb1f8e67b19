package app.dialog

import android.net.Uri
import app.flow.observer.Event
import kotlin.coroutines.cancellation.CancellationException

/** Saves [contentUri] and publishes the progress and the result through [EditorViewModel.loadingState]. */
suspend fun EditorViewModel.resolveShareUri(contentUri: Uri){
    // Loading is published before saving so observers can show progress meanwhile.
    loadingState.value = Event(SharedUri.Loading)
    try {
        val uri = editingSession.saveToUri(contentUri)
         uri.also { value ->
            loadingState.value = Event(SharedUri(value))
        }
    }catch (e: CancellationException){
        throw e
    }catch (e:Exception){
        e.printStackTrace()
        // Any other Exception from saving publishes an empty SharedUri instead of propagating, so
        // Loading is followed by a result unless the coroutine is cancelled.
        loadingState.value = Event(SharedUri())
    }
}
