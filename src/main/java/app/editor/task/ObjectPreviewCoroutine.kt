package app.editor.task

import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import android.widget.Toast
import com.mirator.galnorio.R
import kotlinx.coroutines.CoroutineScope

/**
 * Runs when the selected objects give no mask to remove: the progress is taken down and the user
 * is asked to select an object first.
 */
class ObjectPreviewCoroutine(
    val fragment: ObjectFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.hideProgress()
        Toast.makeText(fragment.requireContext(), R.string.remove_select_object, Toast.LENGTH_SHORT).show()
    }
}
