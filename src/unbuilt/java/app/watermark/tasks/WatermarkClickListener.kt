/*
 * Handles clicks for the watermark screen's buttons, choosing the action by id. The actions are:
 * open a text-to-art dialog, reset the GL view, show removal progress, exit with an optional
 * rating prompt first, undo, redo, start a purchase or show a dialog, and show the discard dialog.
 * Every branch runs inside the fragment, so members such as binding, analytics and remoteConfig
 * belong to WatermarkFragment.
 */
package app.watermark.tasks

import ai.prinolix.photoeditor.watermark.ui.WatermarkFragment
import android.content.ContentResolver
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.c_2
import com.mirator.galnorio.R
import dialogs.DialogBuilder
import navigation.ExitAction
import app.rating2.RatingDialog
import texttoart.TextToArtDialog
import app.dispatch.AnalyticsEvents
import tracking.TrackingCallback

class WatermarkClickListener(
    val fragment: WatermarkFragment,
    val id: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {

        when(id){
            0 ->{
                with(fragment){
                    // If the fragment has no activity, the template writes the text null where the
                    // package name belongs.
                    val uri = "${ContentResolver.SCHEME_ANDROID_RESOURCE}://" +
                            "${activity?.packageName}/2131951671"
                    val text = resources.getString(R.string.auto_title)
                    val textToArtFrag = TextToArtDialog(
                        uri,
                        text,
                        DialogCallback(this, 22)
                    )
                    textToArtFrag.show(childFragmentManager, "TextToArtDialog")
                }
            }

            1 ->{
                with(fragment){
                    binding?.glView?.resetView()
                    // v!! requires a view to be passed to onClick.
                    v!!.performHapticFeedback(16)
                }
            }

            2 -> {
                with(fragment){
                    showRemovingProgress()
                    AnalyticsEvents.logEvent("Clicked", 6, analytics)
                }
            }

            3 -> {
                with(fragment) {
                    val exitAction = ExitAction
                    // When no rating is due, the exit runs at once; otherwise the dialog receives
                    // the exit action through both TrackingCallback and ExitCallback.
                    if (preferenceManager.isRatingDue()) {
                        val dialog = RatingDialog(requireContext(),
                            TrackingCallback(exitAction, 5, this),
                            ExitCallback(this, exitAction, 1))
                        dialog.show()
                    } else {
                        exitAction.invoke()
                    }
                    // The opened event is logged in both branches, after the dialog is shown or
                    // the exit has run.
                    AnalyticsEvents.logEvent("opened", 7, analytics)
                }
            }

            4 ->{
                with(fragment){
                    // Undo and redo are passed to remoteConfig.launch together with the fragment's
                    // lifecycleScope, so they do not run inside onClick itself.
                    remoteConfig.launch(lifecycleScope) { undo() }
                }

            }

            5 ->{
                with(fragment){
                    remoteConfig.launch(lifecycleScope) { redo() }
                }

            }

            6 ->{
                with(fragment){
                    // When c_2.l is true, the purchase starts with the object_remover key;
                    // otherwise a dialog built with FragmentCallback id 3 is shown.
                    if (c_2.l(requireContext())){
                        configStore.value.launchPurchase("object_remover")
                    }
                    else{
                        DialogBuilder.build(
                            requireContext(),
                            FragmentCallback(this, 3)
                        ).show()
                    }
                }
            }

            else ->{
                // Every id above 6 shows the discard dialog, which reports back through
                // FragmentCallback id 4.
                with(fragment) {
                    showDiscardDialog(FragmentCallback(this, 4))
                }
            }
        }
    }

}
