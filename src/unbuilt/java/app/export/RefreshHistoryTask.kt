/*
 * Records the current path, the pending path and a copied list of selection items as a history
 * entry. It then reloads the current image file into the editing session and sets the UI to a
 * selected option with the remove button disabled.
 */
package app.export

import android.graphics.BitmapFactory
import app.remover.model.RemoveInstanceModel
import app.remover.model.FeatureSelectionType

class RefreshHistoryTask(
    private val viewModel: RemoverViewModel
) {
    suspend fun execute() {
        val items = viewModel.selectionItems
        val clonedItems = ArrayList<RemoveInstanceModel>(
            items.size
        )

        for (item in items) {
            clonedItems.add(RemoveInstanceModel.copyOf(item))
        }

        viewModel.pushHistory(
            checkNotNull(viewModel.currentText),
            checkNotNull(viewModel.pendingText),
            clonedItems
        )

        // Throws IllegalStateException when the file cannot be decoded.
        val sourceBitmap = checkNotNull(
            BitmapFactory.decodeFile(viewModel.currentText)
        )

        viewModel.editingSession.loadBitmap(sourceBitmap)

        viewModel.uiState.setState(
            viewModel.uiState.value.copy(
                removeButtonEnabled = false,
                optionSelected = FeatureSelectionType.SELECTED
            )
        )
    }
}
