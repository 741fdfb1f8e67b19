package app.home.editor

import app.flow.observer.Event
import app.parcel.InAppImage
import navigation.GoToEditorAction
import app.image.BitmapItem
import app.image.FirstSingleton

/**
 * Checks if another editing session is in progress before starting a new one.
 * If a session is active, it prevents starting a new session and notifies the UI.
 * Otherwise, it prepares a new session and navigates to the editor screen.
 *
 * @param item The [InAppImage] to be used in the new editing session.
 */
internal suspend fun EditorHomeViewModel.checkAndStartSessionCoroutine(item: InAppImage) {
    // Deferred or Success counts as an active session; any other state lets a new one start.
    val inSession =
        session.state.value is FirstSingleton || session.state.value is BitmapItem

    // The item is handed to the UI and the current session is left untouched.
    if (inSession) mutableUnusedEvent.value = Event(item)
    else {
        mutableLoading.value = Event(true)
        session.prepare(item)
        mutableLoading.value = Event(false)
        // Unlike a new import, this path keeps redo files.
        mutableNavigation.value = Event(GoToEditorAction(refresh = false))
    }
}
