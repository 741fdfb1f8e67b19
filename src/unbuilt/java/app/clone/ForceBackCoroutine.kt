/*
 * Coroutine body that ignores its given scope and launches, through historyCounter in the view
 * model's lifecycle scope, a ShowWarningDialogCoroutine for a forced back navigation.
 */
package app.clone

import app.lifecycle.LifecycleScopes
import app.remover.model.HomeAction
import kotlinx.coroutines.CoroutineScope

class ForceBackCoroutine(private val uiOwner: EditorViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        val scope = LifecycleScopes.scopeOf(uiOwner)
        uiOwner.historyCounter.launch(scope, ShowWarningDialogCoroutine(HomeAction.ForceNavigateBack, uiOwner))
    }
}
