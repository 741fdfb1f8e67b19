package app.dialog

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.mirator.galnorio.R

/**
 * Actions of the share screen. The source dialog, store and privacy pages they name have no
 * screen in this app.
 */
class ShareFragmentDirections private constructor() {
    companion object {
        fun toShareSourceDialog(): NavDirections = ActionOnlyNavDirections(R.id.toShareSourceDialog)

        fun showStore(): NavDirections = ActionOnlyNavDirections(R.id.showStore)

        fun toPrivacyPolicy(): NavDirections = ActionOnlyNavDirections(R.id.toPrivacyPolicy)
    }
}
