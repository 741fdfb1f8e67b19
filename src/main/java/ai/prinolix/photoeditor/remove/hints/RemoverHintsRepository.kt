/*
 * Hands out the object-remover select hint string at most once, recording that it was shown in the
 * hint data store. Both public reads take the current preferences snapshot and pass it to
 * getSelectedHint. That method does a cheap check and then an update that marks the hint handled;
 * a caller gets the resource only when its own update set the flag.
 */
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

    private suspend fun getSelectedHint(hintData: AppEditorHintPreferences): Int? {

        // Returning early when the snapshot already shows the hint handled skips a data store
        // write.
        if (hintData.galnoRio.selected.handled) return null

        var shown = false
        hintDataStore.updateData { current ->
            if (current.galnoRio.selected.handled) return@updateData current
            shown = true
            current.copy(
                galnoRio =
                current.galnoRio.copy(
                    selected = current.galnoRio.selected.copy(
                        handled = true
                    )
                )
            )
        }

        return if (shown) R.string.hint_object_remover_select else null
    }

    /**
     * The type argument is not read, so every selection type gets the same hint.
     */
    suspend fun getHintResource(type: FeatureSelectionType): Int? {

        val hintData = hintDataStore.data.first()

        return getSelectedHint(
            hintData = hintData,
        )

    }

    /** The lines screen's read of the same hint: the select hint once, then null. */
    suspend fun fetchCount(): Int? = getSelectedHint(hintDataStore.data.first())

}
