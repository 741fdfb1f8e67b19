package app.dialog

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mirator.galnorio.R

/**
 * Actions of the share screen. Only share_to_image_preview has a destination in the feature
 * graph; the source dialog, store and privacy pages have no screen in this app.
 */
class ShareFragmentDirections private constructor() {
    companion object {
        fun shareToImagePreview(): NavDirections = ActionOnlyNavDirections(R.id.share_to_image_preview)

        fun toShareSourceDialog(): NavDirections = ActionOnlyNavDirections(R.id.toShareSourceDialog)

        fun showStore(): NavDirections = ActionOnlyNavDirections(R.id.showStore)

        fun toPrivacyPolicy(): NavDirections = ActionOnlyNavDirections(R.id.toPrivacyPolicy)
    }
}
