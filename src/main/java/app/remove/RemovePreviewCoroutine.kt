package app.remove

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import android.widget.Toast
import com.mirator.galnorio.R
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the brushed mask holds nothing to remove: the removing state is taken down and the
 * user is asked to brush over an object first.
 */
class RemovePreviewCoroutine(
    val fragment: RemoveFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.getEditorViewModel().resetPreview()
        Toast.makeText(fragment.requireContext(), R.string.remove_select_object, Toast.LENGTH_SHORT).show()
    }
}
