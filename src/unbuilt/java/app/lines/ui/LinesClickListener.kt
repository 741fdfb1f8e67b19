/*
 * Handles clicks on the lines screen: kind 0 saves the image through the fragment's debouncer in
 * the scope c0_2.b returns, and any other kind resets the GL view if one is bound.
 */
package app.lines.ui

import ai.prinolix.photoeditor.lines.LinesFragment
import android.view.View
import yp.c0_2

internal class LinesClickListener(
    private val fragment: LinesFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.debouncer.launch(c0_2.b(fragment)) {
                    fragment.viewModel.saveImage()
                }
            }

            else -> {
                fragment.binding?.glView?.resetView()
            }
        }
    }
}
