/*
 * Loads uri into the session between loading-on and loading-off events, then posts it on imageUri.
 */
package app.home.editor

import android.net.Uri
import app.flow.observer.Event

internal suspend fun EditorHomeViewModel.loadUriCoroutine(uri: Uri) {
    mutableLoading.value = Event(true)
    session.load(uri)
    mutableLoading.value = Event(false)
    mutableImageUri.value = Event(uri)
}
