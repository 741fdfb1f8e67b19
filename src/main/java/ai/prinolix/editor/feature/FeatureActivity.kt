/*
 * Hosts a navigation-based screen and turns its view-model events into reactions. onCreate sets
 * the layout and binds the views it added. It then subscribes four events of the view model to
 * handler objects that differ only by index. Last, it adds a destination listener to the nav
 * controller found inside that binding. The nav controller is resolved lazily, so binding must be
 * assigned before it is first read. onNewIntent restarts the activity when asked to refresh, and
 * onResume schedules delayed actions from shared static flags.
 */
package ai.prinolix.editor.feature

import ai.prinolix.editor.feature.databinding.ActivityFeatureBinding
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import com.mirator.galnorio.R
import databinding.BindingUtils
import app.dispatch2.FeatureActivityBase as BaseFeatureActivity
import app.dispatch2.FeatureNavigationListener as FeatureDestinationListener
import app.dispatch2.FeatureEventHandler as FeatureEventAction
import featureactivity.FeatureResumeAction
import app.feedback.FeedbackState as FeatureViewModel
import androidx.navigation.NavController as NavigationController
import permission.PermissionRequestState
import session.SessionState
import app.flow.observer.EventObserver

class FeatureActivity : BaseFeatureActivity(0) {
    var binding: ActivityFeatureBinding? = null
    val viewModel by viewModels<FeatureViewModel>()

    /**
     * Resolved on first access, which in onCreate comes after binding is set; reading it earlier
     * makes findNavController return null and the !! throw.
     */
    private val navController: Lazy<NavigationController> =
        lazy {
            findNavController()!!
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_feature)
        // setContentView already added the layout under the content frame, so this binds those
        // existing views instead of inflating a second copy.
        binding = BindingUtils.bindToAddedViews(
            window.decorView.findViewById<ViewGroup>(android.R.id.content),
            0,
            R.layout.activity_feature,
        ) as ActivityFeatureBinding

        // The four handlers share one type and differ only by the index 0 to 3 passed with the
        // activity.
        viewModel.tutorialEvent.observe(this, EventObserver(0, FeatureEventAction(this, 0)))
        viewModel.exitEvent.observe(this, EventObserver(0, FeatureEventAction(this, 1)))
        viewModel.premiumEvent.observe(this, EventObserver(0, FeatureEventAction(this, 2)))
        viewModel.savedImage.observe(this, EventObserver(0, FeatureEventAction(this, 3)))
        navController.value.addOnDestinationChangedListener(
            FeatureDestinationListener(this),
        )
    }

    fun findNavController(): NavigationController? {
        // Yields null when binding or its root is null, or when the nav host view is not in the
        // layout.
        val controller =
            binding?.run {
                root?.findViewById<View>(R.id.feature_nav_host_fragment)?.let {
                    androidx.navigation.Navigation.findNavController(it)
                }
            }
        return controller
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only an explicit true extra restarts; a null intent or a missing extra gives false and
        // nothing happens.
        if (intent?.getBooleanExtra(
                "refresh",
                false,
            ) == true
        ) {
            // Finishing and starting again with the same intent recreates the screen; the zero
            // transitions after each call suppress the exit and enter animations.
            finish()
            overridePendingTransition(0, 0)
            startActivity(intent)
            overridePendingTransition(0, 0)
        }
    }

    override fun onResume() {
        super.onResume()

        if (viewModel.needsRefresh) {
            viewModel.needsRefresh = false
        }

        if (PermissionRequestState.confirmed) {
            // The two checks are independent: with both flags set, two actions are posted, each
            // 200 ms after this resume, and neither flag is cleared here.
            Handler(Looper.getMainLooper()).postDelayed(FeatureResumeAction(0), 200)
        }

        if (SessionState.resumePending) {
            Handler(Looper.getMainLooper()).postDelayed(FeatureResumeAction(1), 200)
        }
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        @JvmField
        var storagePermissionPending = false
    }
}
