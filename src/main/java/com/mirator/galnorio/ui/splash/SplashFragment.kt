package com.mirator.galnorio.ui.splash

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ads.AdState2
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.q1_2
import androidx.navigation.fragment.findNavController
import app.analytics2.DeferredInitializer
import app.di.AppComponent
import app.di.ToOnboarding
import app.editor.core.FragmentResultCallback
import app.main.MainViewModel
import com.mirator.galnorio.databinding.FragmentSplashBinding
import dagger.hilt.internal.GeneratedComponentManager
import remoteconfig.RemoteConfigManager
import tasks.DispatchRunnable

/**
 * First screen of the main graph: shows the logo while the app initialises (error view with
 * retry on failure), then hands on: onboarding on the first start, otherwise the splash ads and
 * then the language screen or home (DeferredInitializer kind 20).
 */
class SplashFragment : Fragment() {

    /**
     * Read by DeferredInitializer for "show_language_screen"; set on attach from the application
     * component.
     */
    lateinit var remoteConfig: RemoteConfigManager

    var binding: FragmentSplashBinding? = null

    /**
     * Shared with MainActivity, so the initialisation runs once.
     */
    private val viewModel: SplashViewModel by activityViewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Set once this view has handed on, so a later success update does not navigate twice.
     */
    private var handedOn = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        remoteConfig = component.jsonSerializer.get() as RemoteConfigManager
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = FragmentSplashBinding.inflate(inflater, container, false)
        inflated.lifecycleOwner = viewLifecycleOwner
        inflated.viewModel = viewModel
        binding = inflated
        return inflated.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The purchase screen reports its dismissal here; the splash then goes on.
        setFragmentResultListener("purchaseFragment", FragmentResultCallback(this, 4))

        // Once initialisation is done and no update blocks the start, the splash hands on.
        handedOn = false
        viewModel.isSuccess.observe(viewLifecycleOwner) { success ->
            if (success && !handedOn) {
                handedOn = true
                handOn()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The first start shows the onboarding (it pops back here when done); later starts load the
     * splash ads, whose callback moves on to the language screen or home.
     */
    private fun handOn() {
        // Read from the store each time: the onboarding writes its flag while this view model
        // lives, and showOnBoarding keeps the value read at its creation.
        val onBoardingShown = mainViewModel.repository.preferences.getBoolean("show_on_boarding", false)
        if (!onBoardingShown) {
            findNavController().navigate(ToOnboarding())
        } else {
            // The ad SDK starts with the networks on for a free user (AdInitializer installs the
            // tracker, which the stored status keeps up to date), then the splash ads load
            // (DispatchRunnable kind 13).
            val activity = requireActivity()
            val ads = AdState2.tracker.apply { isAdmobEnabled = true; isFbEnabled = true }
            q1_2.m(activity, ads) { Handler(Looper.getMainLooper()).post(DispatchRunnable(activity, 13, this)) }
        }
    }

    /**
     * Runs after the purchase screen is dismissed: the splash moves on to its next screen.
     */
    suspend fun openEditor(dismiss: Boolean) {
        if (dismiss && isAdded) {
            DeferredInitializer(this, 20).invoke()
        }
    }
}
