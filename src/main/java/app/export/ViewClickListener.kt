/*
 * Runs the onComplete callback for an overlay click, then hides the dim layer with INVISIBLE,
 * which keeps its layout space. Only codes 0 and 1 also set dialogDraw's root to GONE. Every other
 * code, including unknown ones, hides dim alone.
 */
package app.export

import android.view.View
import app.databinding2.RemoverContentBinding

class ViewClickListener(
    private val onComplete: () -> Unit,
    private val binding: RemoverContentBinding,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            // If the user clicks the close button.
            3 -> {
                // In every branch, onComplete runs before any view changes.
                onComplete()
                binding.dim.visibility = View.INVISIBLE
            }
            // If the user clicks the overlay.
            2 -> {
                onComplete()
                binding.dim.visibility = View.INVISIBLE
            }
            // If the user clicks the close button.
            5 -> {
                onComplete()
                binding.dim.visibility = View.INVISIBLE
            }
            // If the user clicks the overlay.
            4 -> {
                onComplete()
                binding.dim.visibility = View.INVISIBLE
            }

            // The tutorial dialogs that HomeClickListener opens use codes 2 to 5, so their roots
            // are not hidden here; only dim is.
            1 -> {
                onComplete()
                binding.apply {
                    binding.dialogDraw.root.visibility = View.GONE
                    binding.dim.visibility = View.INVISIBLE
                }
            }

            0 -> {
                onComplete()
                binding.apply {
                    binding.dialogDraw.root.visibility = View.GONE
                    binding.dim.visibility = View.INVISIBLE

                }
            }

            6 -> {
                onComplete()
                binding.dim.visibility = View.INVISIBLE
            }
            else -> {
                onComplete()
                binding.dim.visibility = View.INVISIBLE
            }
        }
    }
}
