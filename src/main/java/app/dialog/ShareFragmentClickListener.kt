/*
 * Runs one action on the given ShareFragment for a click, choosing it by the kind number fixed at
 * construction. The actions close the sheet, finish the activity, share, open the image preview,
 * request a purchase, start the PDF launcher or leave the editor.
 */
package app.dialog

import ai.prinolix.editor.share.ShareFragment
import app.analytics.AppEvent
import android.view.View
import com.mirator.galnorio.R
import androidx.navigation.fragment.findNavController
import app.flow.observer.Event
import kotlin.Unit
import ai.prinolix.editor.share.listing.ShareOption as ShareType

class ShareFragmentClickListener(
    val fragment: ShareFragment,
    val kind: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val shareFragment = fragment
        // Any kind without its own branch falls through to leaving the editor. The PDF branch
        // names the file as app name, underscore, current millis, so Editor at 12345 gives
        // Editor_12345.pdf.
        when (kind) {
            0 -> {
                shareFragment.shareViewModel.apply {
                    closeEvent.setValue(Event(Unit))
                    analytics.onResult(AppEvent.SaveBsClose("Closed"))
                }
            }
            1 -> {
                // The view model is signalled before the host activity closes. Once the fragment
                // is detached, activity is null and only the event is sent.
                shareFragment.shareViewModel.finishEvent.setValue(Event(Unit))
                shareFragment.activity?.finish()
            }
            2 -> shareFragment.shareToApp(ShareType.Generic)
            3 -> {
                shareFragment.findNavController().navigate(R.id.share_to_image_preview)
            }
            4 -> shareFragment.shareViewModel.purchaseEvent.postValue(Event("removeAds"))
            // Save as PDF: the new document is named as PdfExporter names its files.
            6 -> shareFragment.pdfLauncher.launch("${shareFragment.getString(R.string.app_name)}_${System.currentTimeMillis()}.pdf")
            else -> shareFragment.editorViewModel.exitEditor()
        }
    }
}
