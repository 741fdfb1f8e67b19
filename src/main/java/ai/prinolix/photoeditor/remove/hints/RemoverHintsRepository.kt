package ai.prinolix.photoeditor.remove.hints

import ai.prinolix.editor.framework.hints.AppEditorHintPreferences
import ai.prinolix.editor.framework.hints.HintDataStoreManager
import ai.prinolix.photoeditor.remove.R
import ai.prinolix.photoeditor.remove.ui.model.FeatureSelectionType
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class RemoverHintsRepository @Inject constructor(
    private val hintDataStore: HintDataStoreManager,
) {

    /**
     * Shows the select hint once: the first unhandled call returns it, later calls return null.
     */
    private suspend fun getSelectedHint(hintData: AppEditorHintPreferences): Int? {

        if (hintData.galnoRio.selected.handled) return null

        // Marks the hint handled before returning, so it is not offered again.
        hintDataStore.updateData {
            hintData.copy(
                galnoRio =
                hintData.galnoRio.copy(
                    selected = hintData.galnoRio.selected.copy(
                        handled = true
                    )
                )
            )
        }

        return R.string.hint_object_remover_select
    }

    suspend fun getHintResource(type: FeatureSelectionType): Int? {

        // first() reads the current stored value once and stops collecting.
        val hintData = hintDataStore.data.first()

        return getSelectedHint(
            hintData = hintData,
        )

    }

    /** The lines screen's read of the same hint: the select hint once, then null. */
    suspend fun fetchCount(): Int? = getSelectedHint(hintDataStore.data.first())

}
