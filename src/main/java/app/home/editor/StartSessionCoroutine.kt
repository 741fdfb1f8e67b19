/*
 * Starts a fresh session by deleting the session's redo files and preparing item between loading
 * events. It then navigates to the editor with refresh set to true.
 */
package app.home.editor

import app.flow.observer.Event
import app.parcel.InAppImage
import navigation.GoToEditorAction

internal suspend fun EditorHomeViewModel.startSessionCoroutine(item: InAppImage) {
    mutableLoading.value = Event(true)
    session.deleteRedoFiles()
    session.prepare(item)
    mutableLoading.value = Event(false)
    mutableNavigation.value = Event(GoToEditorAction(refresh = true))
}
