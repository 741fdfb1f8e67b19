/*
 * Shows the premium flow as a full-screen dialog containing its own navigation graph. onCreateView
 * inflates that graph and chooses its start screen from the remote config flag
 * "show_trial_details_iap". It then passes the navigation argument origin on to the start screen.
 * A SharedViewModel scoped to this dialog carries a dismiss event that closes it. Every dismissal
 * publishes a fragment result so the caller can react.
 */
package ai.prinolix.photoeditor.ui.parent

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import app.dialog.BaseDialogFragment
import app.flow.observer.EventObserver
import app.shared.ParentFragmentArgs
import app.shared.SharedViewModel
import app.ui.binding2.SimpleBinding
import com.mirator.galnorio.R
import javax.inject.Inject
import remoteconfig.RemoteConfigManager

class PurchaseParentFragment : BaseDialogFragment(4) {

    /**
     * Scoped to this dialog, so fragments inside its nav host can reach the same instance through
     * this fragment.
     */
    private val sharedViewModel: SharedViewModel by viewModels(ownerProducer = { this })

    @Inject
    lateinit var remoteConfig: RemoteConfigManager

    private val navArgs by navArgs<ParentFragmentArgs>()
    override fun onCreate(savedInstanceState: Bundle?) {
        // The style must be set before the dialog is built, which happens after onCreate.
        setStyle(
            DialogFragment.STYLE_NORMAL, R.style.Theme_PhotoEditor_NoActionBar
        )
        super.onCreate(savedInstanceState)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = SimpleBinding.inflate(inflater, container, false)

        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
        // The cast throws if no NavHostFragment with this id is in the child fragment manager yet.
        val navHost =
            childFragmentManager.findFragmentById(R.id.purchase_nav_host) as NavHostFragment
        val navController = navHost.navController
        val graph = navController.navInflater.inflate(R.xml.premium_sub_nav_graph)
        // The value true starts at trialFragment; false, including an unset key, starts at
        // premiumFragment.
        val configValue = remoteConfig.remoteConfig.getBoolean("show_trial_details_iap")
        if (configValue) {
            graph.setStartDestination(R.id.trialFragment)
        } else {
            graph.setStartDestination(R.id.premiumFragment)
        }

        val args = navArgs

        // Setting the graph with this bundle hands origin to the start destination as its
        // argument.
        navController.setGraph(graph, bundleOf(
            "origin" to args.origin
        ))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Sent on every dismissal, whether it comes from dismissEvent or from the user closing the
        // dialog.
        setFragmentResult("purchaseFragment",
            bundleOf("purchaseFragmentDismiss" to true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each dismiss event is handled once, so a replayed event does not close the dialog again.
        sharedViewModel.dismissEvent.observe(viewLifecycleOwner, EventObserver(0) { dismiss() })

    }
}
