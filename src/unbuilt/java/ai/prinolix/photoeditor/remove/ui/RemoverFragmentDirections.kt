/*
 * Passes premium and share navigation on to FeatureNavGraphDirections under this fragment's name.
 */
package ai.prinolix.photoeditor.remove.ui

import ai.prinolix.editor.feature.FeatureNavGraphDirections
import android.net.Uri
import androidx.navigation.NavDirections

/**
 * The private constructor blocks instances, so only the companion functions are called.
 */
class RemoverFragmentDirections private constructor() {

    companion object {
        fun featureToPremium(origin: String): NavDirections = FeatureNavGraphDirections.featureToPremium(origin)

        fun featureToShare(contentUri: Uri): NavDirections = FeatureNavGraphDirections.featureToShare(contentUri)
    }
}
