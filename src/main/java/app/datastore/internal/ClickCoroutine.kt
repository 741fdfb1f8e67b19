package app.datastore.internal

import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import kotlin.coroutines.Continuation

/**
 * The throttled action behind the home screen's photo card: it asks for storage access, and the
 * gallery opens once access is held.
 */
class ClickCoroutine(
    val fragment: HomeContainerFragment,
    completion: Continuation<Unit>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.requestStoragePermissions()
    }
}
