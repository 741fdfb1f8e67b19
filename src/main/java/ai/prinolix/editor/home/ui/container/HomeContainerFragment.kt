/*
 * Home screen fragment that performs Hilt injection itself and lays out a data-bound screen with a
 * navigation drawer. It also routes view-model events to callback objects keyed by index. onAttach
 * creates the component context wrapper and injects the fields. onCreate registers a fragment
 * result listener, onCreateView builds the binding and sizes the drawer, and onViewCreated
 * subscribes observers and wires the drawer switch and toolbar menu. requestStoragePermissions
 * checks the permissions for the running Android version, then either launches the request or
 * navigates to the gallery. binding is non-null only between onCreateView and onDestroyView.
 */
package ai.prinolix.editor.home.ui.container

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mirator.galnorio.R
import app.feedback.FeedbackState as FeatureViewModel
import app.ads2.AppUtils
import app.analytics.AnalyticsTracker
import app.compat.CompatHelper
import app.databinding.HomeBinding
import app.datastore.internal.DataStoreInjector
import app.datastore.internal.DispatchClickListener
import app.datastore.internal.DrawerViewModel
import app.datastore.internal.HomeContainerCallback
import app.datastore.internal.HomeMenuClickListener
import app.datastore.internal.HomeResultListener
import app.di.AppComponent
import app.di.MembersInjectorImpl
import app.editor.core.FragmentResultCallback
import app.home.editor.EditorHomeViewModel
import app.prefs.FirstDenyPrefs
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.Preconditions
import permission.PermissionRequestState
import remoteconfig.RemoteConfigManager
import app.flow.observer.Debouncer
import app.flow.observer.EventObserver
import app.flow.observer.Event
import events.ActionEvent

class HomeContainerFragment : Fragment(), GeneratedComponentManager<Any> {

    /**
     * Created once in initializeComponentContext and handed out by getContext.
     */
    private var componentContext: ContextWrapper? = null
    private var disableGetContextFix = false

    /**
     * Volatile so the double-checked locking in generatedComponent sees a fully built manager from
     * any thread.
     */
    @Volatile
    private var componentManager: FragmentComponentManager? = null
    var binding: HomeBinding? = null
    lateinit var remoteConfig: RemoteConfigManager
    lateinit var galleryPreferences: FirstDenyPrefs
    lateinit var analytics: AnalyticsTracker
    private val componentManagerLock = Any()
    private var injected = false
    val sharedViewModel: DrawerViewModel by activityViewModels()
    val homeViewModel: EditorHomeViewModel by viewModels()
    /**
     * Both delegates ask this fragment's store for the same class under the default key, so
     * homeViewModel and galleryViewModel return one shared instance.
     */
    val galleryViewModel: EditorHomeViewModel by viewModels()
    internal val actionLauncher = Debouncer(500L, 0)

    /**
     * Registered during construction, as the Activity Result API requires before the fragment is
     * created; results go to HomeResultListener with index 0, and intentLauncher's results go to
     * the same type with index 1.
     */
    private val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { HomeResultListener(this, 0).onActivityResult(it) }
    val intentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { HomeResultListener(this, 1).onActivityResult(it) }
    private val featureViewModel: FeatureViewModel by activityViewModels()

    override fun generatedComponent(): Any {
        // The outer check avoids locking once the manager exists; the inner check stops two
        // threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // Returns null while detached unless the fix is disabled; otherwise it returns the
        // wrapper, creating it on demand.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    /**
     * View models from the by-delegates are built through Hilt's factory, which wraps the default
     * one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    fun hasPermissions(permissions: Collection<String>): Boolean {
        // A status of 0 is PERMISSION_GRANTED; all stops at the first denied permission and
        // returns true for an empty collection.
        return permissions.all {
            requireContext().checkSelfPermission(it) == 0
        }
    }

    /**
     * On API 33 and above only READ_MEDIA_IMAGES is checked and requested. Below 33, both legacy
     * storage permissions are checked and requested.
     */
    fun requestStoragePermissions() {
        val sdkInt = Build.VERSION.SDK_INT
        val granted = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            hasPermissions(
                listOf(
                    "android.permission.READ_MEDIA_IMAGES",
                ),
            )
        } else {
            hasPermissions(
                listOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
                ),
            )
        }
        if (!granted) {
            // The shared flag is set before the request launches, and FeatureActivity.onResume
            // checks it to post its delayed action.
            PermissionRequestState.confirmed = true
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                storagePermissionLauncher.run {
                    launch(arrayOf("android.permission.READ_MEDIA_IMAGES"))
                }
            } else {
                storagePermissionLauncher.run {
                    launch(
                        arrayOf(
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",
                        ),
                    )
                }
            }
        } else {
            // Already granted: go straight to the gallery without prompting.
            NavHostFragment.findNavController(this).navigate(ActionOnlyNavDirections(R.id.home_to_gallery))
        }
    }

    private fun initializeComponentContext() {
        if (componentContext == null) {
            // Runs only once; the fix flag is read from the same base context at that moment.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    // Pulls the fragment's dependencies from the generated component once.
    private fun inject() {
        // Both onAttach overloads call inject, so this guard keeps the fields from being assigned
        // twice.
        if (!injected) {
            injected = true
            // Both casts assume the generated component is this implementation; anything else
            // throws ClassCastException during attach.
            val component = (generatedComponent() as DataStoreInjector) as MembersInjectorImpl
            val singleton = component.component
            remoteConfig = singleton.jsonSerializer.get() as RemoteConfigManager
            galleryPreferences = singleton.createFirstDenyPrefs()
            analytics = AppComponent.provideBillingPrefs(singleton)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Results posted under this key reach FragmentResultCallback with index 1.
        setFragmentResultListener("extendedGalleryResultKey", FragmentResultCallback(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        val homeBinding = DataBindingUtil.inflate<HomeBinding>(
            inflater,
            R.layout.fragment_home_container, container, false
        )
        binding = homeBinding
        // Variable 21 is the drawer view model; the binding marks it dirty under its own lock and
        // requests a rebind so the view model just assigned is applied.
        homeBinding.setVariable(21, sharedViewModel)
        // LiveData bound in the layout follows the view's lifecycle rather than the fragment's.
        homeBinding.setLifecycleOwner(viewLifecycleOwner)

        (homeBinding.navigationDrawerPart.headerPart.root.background as AnimationDrawable).apply {
            setEnterFadeDuration(2000)
            setExitFadeDuration(4000)
        }.run {
            start()
        }

        homeBinding.homeToolbar.setNavigationOnClickListener(DispatchClickListener(homeBinding, 0, this))
        // The drawer is widened to the full screen width; on a 1080-pixel-wide display the
        // navigation view becomes 1080 px wide.
        val deviceWidth = resources.displayMetrics.widthPixels
        val layoutParams = binding!!.navigationView.layoutParams as DrawerLayout.LayoutParams
        layoutParams.width = deviceWidth
        binding!!.navigationView.layoutParams = layoutParams

        return homeBinding.root
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view hierarchy is not retained; code that reads binding
        // afterwards must handle null until the next onCreateView.
        binding = null
        super.onDestroyView()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // The inflater is cloned with the Hilt wrapper so views this fragment inflates receive the
        // component context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers tied to viewLifecycleOwner are removed when the view is destroyed and added
        // again on the next onViewCreated, so they never stack; indices 0, 2, 3, 5, 6 and 7 are
        // used here, while 4 and 8 come below.
        galleryViewModel.openPremium.observe(
            viewLifecycleOwner,
            EventObserver(0, HomeContainerCallback(this, 0)),
        )

        homeViewModel.navigation.observe(
            viewLifecycleOwner,
            EventObserver(0, HomeContainerCallback(this, 2)),
        )

        homeViewModel.loading.observe(
            viewLifecycleOwner,
            EventObserver(0, HomeContainerCallback(this, 3)),
        )

        galleryViewModel.openSettings.observe(
            viewLifecycleOwner,
            EventObserver(0, HomeContainerCallback(this, 5)),
        )

        galleryViewModel.state.observe(
            viewLifecycleOwner,
            EventObserver(0, HomeContainerCallback(this, 6)),
        )

        sharedViewModel.tier.observe(
            viewLifecycleOwner,
            EventObserver(0, HomeContainerCallback(this, 7)),
        )

        // The stored premium status (synced at the app's start): kind 4 sets the toolbar's premium item, kind 8 the drawer.
        val premium = MutableLiveData(sharedViewModel.pref.isSubscribed())
        // A new LiveData seeded with one value: each observer receives that value once it starts,
        // and nothing in this method sets it again.
        premium.observe(viewLifecycleOwner, HomeContainerCallback(this, 4)::invoke)
        premium.observe(viewLifecycleOwner, HomeContainerCallback(this, 8)::invoke)

        // The switch acts as a button: turning it on fires the premium event and flips it back
        // off.
        binding?.navigationDrawerPart?.notificationSwitch?.let { themeSwitch ->
            themeSwitch.setOnCheckedChangeListener { _, isChecked ->
                if (!isChecked) return@setOnCheckedChangeListener
                galleryViewModel.openPremium.value = Event("HomeContainerFragment")
                // This re-enters the listener with false, which returns at the guard, so it does
                // not loop.
                themeSwitch.setChecked(false)
                analytics.log(ActionEvent(2))
            }
        }

        binding?.homeToolbar?.menu?.findItem(R.id.action_show_premium)
            ?.setOnMenuItemClickListener(HomeMenuClickListener(this))
        // Writes false under "is_save_first_session" each time the view is created.
        CompatHelper.putPreference("is_save_first_session", false, galleryPreferences.preferences)
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // The first attach passes because the wrapper is still null; a later attach to a different
        // activity fails this check.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        inject()
    }

    companion object {
        const val DEFAULT_INDEX = 0

        // Opens the destination for the given origin when online, otherwise shows a dialog.
        @JvmStatic
        fun navigateWithOrigin(fragment: HomeContainerFragment, origin: String) {
            val context = fragment.requireContext()
            // Online, the origin goes to the purchase destination as its argument; offline, only a
            // dialog with a close button is shown and nothing navigates.
            if (AppUtils.isNetworkAvailable(context)) {
                NavHostFragment.findNavController(fragment).navigate(HomeContainerFragmentDirections.homeToPurchase(origin))
            } else {
                MaterialAlertDialogBuilder(fragment.requireContext()).setMessage(R.string.no_internet_connection)
                    .setPositiveButton(R.string.close, null).create().show()
            }
        }
    }
}
