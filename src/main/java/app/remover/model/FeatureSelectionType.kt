package app.remover.model

/** Selection tool of the remover screens (SELECTED, DESELECTED, SELECT_ALL). */
typealias FeatureSelectionType = ai.prinolix.photoeditor.remove.ui.model.FeatureSelectionType
