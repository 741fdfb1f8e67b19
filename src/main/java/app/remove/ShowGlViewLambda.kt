/*
 * Re-enables the render graph, redraws the GL view once, and shows the brush preview again.
 */
package app.remove

import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import android.view.View

internal suspend fun RemoveFragment.showGlViewLambda() {
        editorViewModel.getRenderer().renderGraph?.setEnabled(true)
        binding?.glView?.requestRender()
        binding?.brushPreview?.visibility = View.VISIBLE
    }
