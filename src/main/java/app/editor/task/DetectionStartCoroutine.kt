package app.editor.task

import app.remover.model.WarningDialogType
import kotlinx.coroutines.CoroutineScope

/** The photo could not be prepared for detection: the screen closes without asking. */
class DetectionStartCoroutine(private val viewModel: GalnoRioViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.showWarningIfNeeded(WarningDialogType.ForceNavigateBack)
    }
}
