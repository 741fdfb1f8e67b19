package ai.prinolix.photoeditor.remove.ui.model

/**
 * Held in RemoverUiState.optionSelected, which starts as SELECTED.
 */
enum class FeatureSelectionType {
    SELECTED, DESELECTED, SELECT_ALL
}
