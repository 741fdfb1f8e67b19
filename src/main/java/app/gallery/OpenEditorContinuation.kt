/*
 * Builds the feature-screen intent from the fragment's context with fixed arguments false and 6,
 * then starts it; requireContext throws if the fragment is detached.
 */
package app.gallery

import ai.prinolix.editor.feature.FeatureActivity
import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import util.FeatureIntents

// Opens the feature screen from the gallery fragment.
class OpenEditorContinuation(
    private val fragment: ExtendedGalleryFragment,
) {
    suspend operator fun invoke() {
        FeatureActivity.storagePermissionPending
        val intent = FeatureIntents.create(fragment.requireContext(), false, 6)
        fragment.startActivity(intent)
    }
}
