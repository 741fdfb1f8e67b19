/*
 * Shows the clone tutorial overlay inside the fragment's binding and plays the bundled raw video
 * in it. Tapping the dim layer or the close button passes onCloseAction to a ViewClickListener
 * with id 6 or 7. Nothing happens when the binding is null.
 */
package app.export

import ai.prinolix.photoeditor.home.HomeFragment
import android.net.Uri
import android.view.View
import com.mirator.galnorio.R

fun showCloneVideoCoroutine(fragment: HomeFragment, onCloseAction: () -> Unit) {
    fragment.binding?.let {
        val dialogClone = it.dialogClone
        dialogClone.root.visibility = View.VISIBLE
        it.dim.visibility = View.VISIBLE
        val title = dialogClone.ivTitle
        val video = dialogClone.ivVideo
        val videoPath =
            "android.resource://${fragment.activity?.packageName}/${R.raw.cloning_tutorial}"

        // Raises the dialog above its sibling views so the dim layer does not cover it.
        dialogClone.root.bringToFront()
        title.text = fragment.resources.getText(R.string.clone)

        video.setVideoURI(Uri.parse(videoPath))
        video.setMediaController(null)
        video.start()
        video.setOnPreparedListener(LoopingMediaListener(3))
        it.dim.setOnClickListener(ViewClickListener(onCloseAction, it, 6))
        dialogClone.ivClose.setOnClickListener(ViewClickListener(onCloseAction, it, 7))
    }

}
