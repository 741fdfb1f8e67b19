/*
 * Turns several FeatureActivity callbacks into one Function1 class, where kind picks the action.
 * Kind 0 opens the tutorial dialog, 1 finishes the activity, 2 navigates to premium, and any other
 * value navigates to share. The type of param must match kind, or the cast throws.
 */
package app.dispatch2

import ai.prinolix.editor.feature.FeatureActivity
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.mirator.galnorio.R
import kotlinx.coroutines.launch
import tutorial.TutorialSource

// One handler class serves several FeatureActivity callbacks; kind selects which one.
class FeatureEventHandler(val activity: FeatureActivity, val kind: Int) : Function1<Any, Unit> {
    override fun invoke(param: Any) {
        when (kind) {

            0 -> {
                val source = param as TutorialSource
                // Navigates only while the binding and its content view exist, so a tutorial
                // request that arrives with no view is dropped.
                if (activity.binding?.contentView != null) {
                    // The TutorialSource reaches the dialog under the key "tutorialSource".
                    val bundle = bundleOf("tutorialSource" to source)
                    activity.findNavController()?.navigate(
                        R.id.global_action_to_tutorial_dialog,
                        bundle
                    )
                }
            }

            1 -> {
                param as Unit
                val viewModel = activity.viewModel
                viewModel.viewModelScope.launch {

                }
                activity.finish()
            }

            2 -> {
                val origin = param as String
                // If findNavController returns null, no navigation happens and nothing is
                // reported.
                activity.findNavController()
                    ?.navigateTo(FeatureToPremiumAction(origin = origin))
            }

            else -> {
                val contentUri = param as Uri
                activity.findNavController()
                    ?.navigateTo(FeatureToShareAction(contentUri = contentUri))
            }

        }
    }
}
