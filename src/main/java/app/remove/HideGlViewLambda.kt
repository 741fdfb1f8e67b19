/*
 * Disables the render graph, redraws the GL view once, and hides the brush preview.
 */
package app.remove

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import android.view.View

internal suspend fun RemoveFragment.hideGlViewLambda() {
        editorViewModel.getRenderer().renderGraph?.setEnabled(false)
        binding?.glView?.requestRender()

        binding?.brushPreview?.visibility = View.GONE
    }
