package app.dialog

import ai.prinolix.editor.share.ShareFragment
import analytics.AnalyticsEvent
import android.view.View
import com.mirator.galnorio.R
import concurrent.FragmentNavigation
import app.flow.observer.Event
import kotlin.Unit
import navigation.ActionDirections
import shareoptions.ShareType

/**
 * One listener serves several buttons. The kind chooses the action, and any value not handled goes
 * home.
 */
class ShareFragmentClickListener(
    val fragment: ShareFragment,
    val kind: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        val shareFragment = fragment
        when (kind) {
            0 -> {
                shareFragment.getShareViewModel().apply {
                    closeEvent.setValue(Event(Unit))
                    analytics.log(AnalyticsEvent("Closed", 21))
                }
            }
            1 -> {
                shareFragment.getShareViewModel().finishEvent.setValue(Event(Unit))
                // With no attached activity, only the finish event is sent.
                shareFragment.activity?.finish()
            }
            2 -> shareFragment.shareToApp(ShareType.Generic)
            3 -> {
                FragmentNavigation.navigate(shareFragment, ActionDirections(R.id.share_to_image_preview))
            }
            // postValue delivers later on the main thread, unlike the setValue calls here, which
            // deliver at once.
            4 -> shareFragment.getShareViewModel().purchaseEvent.postValue(Event("removeAds"))
            else -> shareFragment.getEditorViewModel().homeEvent.setValue(Event(Unit))
        }
    }
}
