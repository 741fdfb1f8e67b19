package app.home.editor

import android.net.Uri
import app.flow.observer.Event

internal suspend fun EditorHomeViewModel.loadUriCoroutine(uri: Uri) {
    // If load throws, loading stays true and no URI is posted.
    mutableLoading.k(Event(true))
    session.load(uri)
    mutableLoading.k(Event(false))
    mutableImageUri.k(Event(uri))
}
