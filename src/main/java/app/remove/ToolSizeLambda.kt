/*
 * Sends the value to the renderer as a position offset, truncated to an Int. It then fits the zoom
 * box to the GL view's size and sizes the brush preview to the brush engine's maximum radius.
 */
package app.remove

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import app.capability.ZoomBoxAction
import app.render.commands.PositionOffsetCommand
import app.util3.getViewSize

internal suspend fun RemoveFragment.toolSizeLambda(event: Float) {

        val editor = editorViewModel.getRenderer()

        PositionOffsetCommand(editor, event.toInt()).runTask()

        val fullSize = binding?.glView?.getViewSize() ?: return

        ZoomBoxAction(editor, fullSize).runTask()

        // For brush
        val radius = editorViewModel.getRenderer().brushEngine?.maxRadius ?: 20f

        val layoutParams = binding?.brushPreview?.layoutParams?.apply {
            width = radius.toInt()
            height = radius.toInt()
        }
        binding?.brushPreview?.layoutParams = layoutParams
    }
