package ai.prinolix.editor.home.ui.container

import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.mirator.galnorio.R
import common.ComponentCallback
import compat.PermissionCompat
import config.RemoteConfig
import databinding.BaseBinding
import di.FragmentComponentImpl
import di.SingletonComponentImpl
import dialogs.Dialogs
import directions.OriginDirections
import ext.CommonExtensions
import featuremodel.FeatureViewModel
import gallery.GalleryResultListener
import helpers.DependencyHelper
import hilt.ComponentContextWrapper
import hilt.FragmentComponents
import hiltinternal.ComponentProvider
import home.HomeViewModel
import homebinding.FragmentHomeContainerBinding
import homebinding.FragmentHomeContainerBindingImpl
import homecontainer.ActivityResultAction
import homecontainer.GalleryViewModel
import homecontainer.HomeContainerAction
import homecontainer.HomeContainerFragmentInjector
import homecontainer.HomeSharedViewModel
import homecontainer.LiveDataObserver
import homecontainer.NavigationIconListener
import homecontainer.PremiumMenuListener
import homecontainer.SwitchCheckedListener
import navigation.NavigationAction
import permission.PermissionRequestState
import prefs.PrefsManager
import resultcontract.ActivityLaunchContract
import resultcontract.PermissionsContract
import services.AppService
import setup.FragmentSetup
import support.Checks
import support.GetContextFix
import support.ViewModelFactories
import app.flow.observer.Debouncer
import app.flow.observer.EventObserver

class HomeContainerFragment : Fragment(), ComponentProvider {

    private var componentContext: ComponentContextWrapper? = null
    private var disableGetContextFix = false

    @Volatile
    private var componentManager: FragmentComponents? = null
    private var binding: FragmentHomeContainerBinding? = null
    lateinit var remoteConfig: RemoteConfig
    lateinit var manager: PrefsManager
    lateinit var dependencyHelper: DependencyHelper
    lateinit var appService: AppService
    private val componentManagerLock = Any()
    private var injected = false
    private val sharedViewModel: HomeSharedViewModel by activityViewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    private val galleryViewModel: GalleryViewModel by viewModels()
    private val clickDebouncer = Debouncer(500L, 0)

    private val storagePermissionLauncher =
        registerForActivityResult(PermissionsContract(), ActivityResultAction(this, 0))
    private val intentLauncher =
        registerForActivityResult(ActivityLaunchContract(), ActivityResultAction(this, 1))
    private val featureViewModel: FeatureViewModel by activityViewModels()

    /**
     * Double-checked locking on a volatile field means only one component holder is ever created,
     * even if several threads ask at once.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponents(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getContext(): Context? {
        // A detached fragment reports no context unless the fix is disabled. Otherwise callers get
        // the component wrapper, not the raw host context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactories.fragmentFactory(this, super.defaultViewModelProviderFactory)

    fun hasPermissions(permissions: Collection<String>): Boolean {
        return permissions.all {
            PermissionCompat.checkSelfPermission(requireContext(), it) == 0
        }
    }

    /**
     * On API 33 and above both READ_MEDIA_IMAGES and WRITE_EXTERNAL_STORAGE must be granted to
     * skip the request, but only READ_MEDIA_IMAGES is requested. Below 33, both legacy storage
     * permissions are checked and requested.
     */
    fun requestStoragePermissions() {
        val sdkInt = Build.VERSION.SDK_INT
        val granted = if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            hasPermissions(
                listOf(
                    "android.permission.READ_MEDIA_IMAGES",
                    "android.permission.WRITE_EXTERNAL_STORAGE",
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
            // The flag is set before launching, so the activity's onResume knows a permission
            // dialog has just closed.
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
            // When every listed permission is already held, it goes straight to the gallery with
            // no prompt.
            CommonExtensions.navigate(this, NavigationAction(R.id.home_to_gallery))
        }
    }

    private fun initializeComponentContext() {
        // The wrapper and the fix flag are built once, from the first non-wrapped context seen.
        if (componentContext == null) {
            componentContext = ComponentContextWrapper(super.getContext(), this)
            disableGetContextFix = GetContextFix.isFixDisabled(super.getContext())
        }
    }

    // Pulls the fragment's dependencies from the generated component once.
    private fun inject() {
        // Both onAttach overloads call this, and the flag keeps the fields from being filled
        // twice.
        if (!injected) {
            injected = true
            val component = (generatedComponent() as HomeContainerFragmentInjector) as FragmentComponentImpl
            val singleton = component.singletonComponent
            singleton.storageProvider.get()
            SingletonComponentImpl.prepare(singleton)
            remoteConfig = singleton.remoteConfigProvider.get()
            manager = component.activityComponent.prefsManager()
            dependencyHelper = singleton.dependencyHelper()
            singleton.galleryRepositoryProvider.get()
            singleton.mediaRepositoryProvider.get()
            appService = singleton.appServiceProvider.get()
            singleton.commonComponentProvider.get()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        inject()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFragmentResultListener("extendedGalleryResultKey", GalleryResultListener(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val homeBinding = BaseBinding.inflateInternal(
            inflater,
            R.layout.fragment_home_container, container, false, null
        ) as FragmentHomeContainerBinding
        binding = homeBinding
        val bindingImpl = homeBinding as FragmentHomeContainerBindingImpl
        bindingImpl.mViewModel = sharedViewModel
        // The dirty flags are changed under the binding's own lock, then a rebind is requested so
        // the view model just assigned is applied.
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 4L
        }
        bindingImpl.notifyPropertyChanged(21)
        bindingImpl.requestRebind()
        // Bound LiveData follows the view lifecycle, so updates stop when the view is destroyed
        // rather than the fragment.
        homeBinding.setLifecycleOwner(viewLifecycleOwner)

        (homeBinding.drawerContent.backgroundLayout.root.background as AnimationDrawable).apply {
            setEnterFadeDuration(2000)
            setExitFadeDuration(4000)
        }.run {
            start()
        }

        homeBinding.toolbar.setNavigationOnClickListener(NavigationIconListener(homeBinding, 0, this))
        // The drawer is sized to the full screen width, for example 1080 px on a 1080 px wide
        // display.
        val deviceWidth = resources.displayMetrics.widthPixels
        val layoutParams = binding!!.navigationView.layoutParams as DrawerLayout.LayoutParams
        layoutParams.width = deviceWidth
        binding!!.navigationView.layoutParams = layoutParams

        return homeBinding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before the view goes away so it is not held after onDestroyView.
        // Later code reaches it only through safe calls.
        binding = null
        super.onDestroyView()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Layouts inflated by this fragment get a context that exposes the fragment's component.
        return inflater.cloneInContext(ComponentContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        FragmentSetup.setUp(this, remoteConfig)

        homeViewModel.navigateToWebsite.observe(
            viewLifecycleOwner,
            EventObserver(0, HomeContainerAction(this, 1)),
        )

        homeViewModel.navigateToTerms.observe(
            viewLifecycleOwner,
            EventObserver(0, HomeContainerAction(this, 2)),
        )

        homeViewModel.requestStoragePermissions.observe(
            viewLifecycleOwner,
            EventObserver(0, HomeContainerAction(this, 3)),
        )

        sharedViewModel.showReview.observe(
            viewLifecycleOwner,
            LiveDataObserver(0, HomeContainerAction(this, 4)),
        )

        galleryViewModel.navigateToTerms.observe(
            viewLifecycleOwner,
            EventObserver(0, HomeContainerAction(this, 5)),
        )

        galleryViewModel.openPhotoGallery.observe(
            viewLifecycleOwner,
            EventObserver(0, HomeContainerAction(this, 6)),
        )

        sharedViewModel.navigateToUpgrade.observe(
            viewLifecycleOwner,
            EventObserver(0, HomeContainerAction(this, 7)),
        )

        homeViewModel.navigateToFeedback.observe(
            viewLifecycleOwner,
            LiveDataObserver(0, HomeContainerAction(this, 8)),
        )

        galleryViewModel.launchExtendedGalleryActivity.observe(
            viewLifecycleOwner,
            EventObserver(0, HomeContainerAction(this, 0)),
        )

        binding?.drawerContent?.themeSwitch?.let { themeSwitch ->
            themeSwitch.setOnCheckedChangeListener(SwitchCheckedListener(this, themeSwitch, 0))
        }

        binding?.toolbar?.menu?.findItem(R.id.action_show_premium)
            ?.setOnMenuItemClickListener(PremiumMenuListener(this))
        // The flag is reset to false every time the view is created.
        CommonExtensions.putPreference("is_save_first_session", false, manager.preferences)
    }

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = componentContext
        // A retained fragment re-attached to a different activity would keep the old wrapper, so
        // that case fails here.
        Checks.checkState(
            contextWrapper == null || FragmentComponents.findActivity(contextWrapper) === activity,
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
            if (com.bumptech.glide.c_2.l(context)) {
                CommonExtensions.navigate(fragment, OriginDirections(origin))
            } else {
                Dialogs.create(fragment.requireContext(), ComponentCallback(fragment, 3)).show()
            }
        }
    }
}
