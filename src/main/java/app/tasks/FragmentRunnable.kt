/*
 * Performs one deferred UI step chosen by kind, casting the untyped first and second arguments to
 * the types that kind expects. A mismatched or null argument makes the cast throw. Kind 0 wires a
 * seek listener onto the compare view, kinds 2 and 4 copy a GLView's width into a view model's
 * surfaceWidth, and unknown kinds do nothing.
 */
package app.tasks

import ai.prinolix.photoeditor.custom.compare.CompareContainer
import ai.prinolix.photoeditor.custom.compare.CompareSeekListener
import ai.prinolix.photoeditor.glengine.view.GLView
import ai.prinolix.photoeditor.home.HomeFragment
import ai.prinolix.photoeditor.`object`.ui.ObjectFragment
import ai.prinolix.photoeditor.remove.ui.RemoveFragment
import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment

class FragmentRunnable(
    private val first: Any?,
    private val kind: Int,
    private val second: Any?,
): Runnable {
    override fun run() {
        when(kind) {
            0 -> (first as CompareContainer).compareView?.setCompareSeekListener(second as CompareSeekListener)
            1 -> (first as HomeFragment).run {
                // Reads the view model and the surface width; nothing is stored
                homeViewModel
                (second as GLView).width
            }
            // For example, a GLView laid out 1080 pixels wide sets surfaceWidth to 1080, but run
            // before layout it would store 0.
            2 -> (first as ObjectFragment).run { viewModel.surfaceWidth = (second as GLView).width }
            3 -> (first as RemoveFragment).run {
                // Reads the view model and the surface width; nothing is stored
                editorViewModel
                (second as GLView).width
            }
            4 -> (first as WatermarkFragment).run { watermarkViewModel.surfaceWidth = (second as GLView).width }

        }
    }
}
