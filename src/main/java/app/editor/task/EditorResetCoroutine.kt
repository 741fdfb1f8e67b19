/*
 * Runs on the editor engine as a suspend task: it turns off the gesture listener, cast to
 * ZoomableTransform, then runs SetEnabledCommand with true on the same engine.
 */
package app.editor.task

import app.render.commands.SetEnabledCommand
import kotlinx.coroutines.CoroutineScope
import transform.ZoomableTransform

class EditorResetCoroutine(private val viewModel: GalnoRioViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.engine.gestureListener?.let { (it as ZoomableTransform).setEnabled(false) }
        SetEnabledCommand(viewModel.engine, true).runTask()
    }
}
