package app.analytics2

import ai.prinolix.editor.feature.FeatureActivity
import ai.prinolix.editor.home.ui.container.HomeContainerFragment
import ai.prinolix.editor.home.ui.gallery.ExtendedGalleryFragment
import ai.prinolix.editor.share.ShareFragment
import ai.prinolix.tutorial.ui.cache.VideoCachingService
import androidx.lifecycle.f2_2
import androidx.lifecycle.j_2
import androidx.navigation.fragment.NavHostFragment
import app.clone.EditorViewModel
import app.export.RemoverViewModel
import app.sessions.SessionStore
import app.stream.FileDataStore
import app.stream.StreamSource
import app.watermark.tasks.RemoverViewModel as WatermarkRemoverViewModel
import builtins.JvmBuiltins
import com.appsflyer.AppsFlyerLib
import com.mirator.galnorio.R
import com.mirator.galnorio.ui.splash.SplashFragment
import descriptors.ModuleScopeOwner
import descriptors.ScopesHolder
import editing.EditingSession
import extras.EmptyExtras
import java.io.File
import lifecycleprovider.ModelProvider
import navigation.NavigationExtensions
import navigators.NavFragmentListener
import navigators.NavHostListener
import reflection.ExtensionPropertyGetter
import reflection.ExtensionPropertyReference
import reflection.MemberPropertyGetter
import reflection.MemberPropertyReference
import reflection.PropertyGetter
import reflection.PropertyReference
import reflection.ReflectedMember
import reflection.ReflectedType
import reflection.ReflectedTypeParameter
import reflection.ReflectionSupport
import refined.RefinedScopeHolder
import refinement.TypeRefinement
import resolution.scope.MemberScope
import scoping.ScopeComponent
import support.ContentResolverUtils
import videocache.VideoCacheManager
import viewmodel.NavAction
import viewmodel.NavBackStackEntryState
import viewmodel.NavController
import viewmodel.NavControllerViewModel
import viewmodel.NavDeepLink
import viewmodel.NavHostController
import viewmodel.NavInflater

// One class for many lazy initializers; kind picks the body.
class DeferredInitializer(
    private val target: Any,
    private val kind: Int
) : () -> Any {

    /**
     * Kinds 6 to 11 each get their component from the store entry for that view model's own scope
     * key. Any other kind is treated as the watermark view model.
     */
    private fun resolveComponent(): ScopeComponent {
        return when (kind) {
            6 -> (target as EditorViewModel).let { vm ->
                vm.componentStore.entryFor(vm.scopeKey).component()
            }
            7 -> (target as RemoverViewModel).let { vm ->
                vm.componentStore.entryFor(vm.scopeKey).component()
            }
            8 -> (target as app.galnorio.ui.GalnoRioViewModel).let { vm ->
                vm.componentStore.entryFor(vm.scopeKey).component()
            }
            9 -> (target as app.editor.task.GalnoRioViewModel).let { vm ->
                vm.componentStore.entryFor(vm.scopeKey).component()
            }
            10 -> (target as app.remove.RemoverViewModel).let { vm ->
                vm.componentStore.entryFor(vm.scopeKey).component()
            }
            else -> (target as WatermarkRemoverViewModel).let { vm ->
                vm.componentStore.entryFor(vm.scopeKey).component()
            }
        }
    }

    /**
     * Kind 27 takes the member scope from the type refinement capability. Other kinds build it
     * with the holder's factory and type refiner.
     */
    private fun resolveSource(): MemberScope {


        return when (kind) {
            27 -> ((target as ModuleScopeOwner).capability(TypeRefinement.capabilityKey) as RefinedScopeHolder).memberScope
            else -> (target as ScopesHolder).let { it.scopeFactory.invoke(it.typeRefiner) as MemberScope }
        }
    }

    /**
     * Side effects only, so invoke returns Unit for these kinds. Kinds 3 and 5 only check the
     * target's type.
     */
    private fun handleAction() {
        when (kind) {
            3 -> target as HomeContainerFragment
            4 -> (target as ExtendedGalleryFragment).galleryViewModel.refresh()
            5 -> target as ShareFragment
            13 -> (target as File).let {
                // The shared lock keeps this removal from interleaving with other threads that
                // change the active file set.
                synchronized(FileDataStore.activeFilesLock) { FileDataStore.activeFiles.remove(it.absolutePath) }
            }
            14 -> (target as j_2).let {
                it.m = null
            }
            else -> (target as SplashFragment).let { frag ->
                if (frag.remoteConfig.config.getBoolean("show_language_screen"))
                    // The remote config flag decides whether the language screen comes before
                    // home.
                    NavigationExtensions.navigateSafely(frag, NavAction(R.id.action_splash_fragment_to_language_fragment))
                else
                    NavigationExtensions.navigateSafely(frag, NavAction(R.id.action_to_home))
            }
        }
    }

    /**
     * Kind sets both the type the target must have and the result. A target of the wrong type
     * throws ClassCastException. Kinds not listed here, such as 27, go to resolveSource.
     */
    override fun invoke(): Any {
        return when(kind) {
            19 -> (target as StreamSource).let { SessionStore(it) }
            15 -> ContentResolverUtils.resolve(target as f2_2)
            // This runs once per builtins. The computation is cleared after use, so a second call
            // on the same instance throws AssertionError.
            28 -> (target as JvmBuiltins).let { builtins ->
                val computation = builtins.settingsComputation
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val settings = computation.invoke()
                builtins.settingsComputation = null
                settings
            }
            0 -> {
                val appsFlyer = AppsFlyerLib.getInstance()
                (target as AppsFlyerTracker).let {
                    // Starts with the same context it was initialised with, then returns the
                    // library instance.
                    val lib = appsFlyer.init(
                        "APPSFLYER_DEV_KEY",
                        null,
                        it.context
                    )
                    lib.start(it.context)
                    lib
                }
            }
            1 -> (target as FeatureActivity)
                .supportFragmentManager
                .E(R.id.feature_nav_host_fragment)
                .let {
                    (it as NavHostFragment).g()
                }
            2 -> (target as EditingSession).state
            3 -> handleAction()
            4 -> handleAction()
            5 -> handleAction()
            6 -> resolveComponent()
            7 -> resolveComponent()
            8 -> resolveComponent()
            9 -> resolveComponent()
            10 -> resolveComponent()
            11 -> resolveComponent()
            12 -> VideoCacheManager.holder.getInstance((target as VideoCachingService).applicationContext) as VideoCacheManager
            13 ->  handleAction()
            14 ->  handleAction()
            // Kind 20 reaches the else branch of handleAction, so the target must be a
            // SplashFragment.
            20 -> handleAction()
            21 -> ReflectionSupport.resolve((target as ReflectedMember).descriptor())
            22 -> (target as PropertyReference).let { PropertyGetter(it) }
            23 -> (target as MemberPropertyReference).let { MemberPropertyGetter(it) }
            24 -> (target as ExtensionPropertyReference).let { ExtensionPropertyGetter(it) }
            25 -> (target as ReflectedTypeParameter).descriptor.upperBounds.map { upperBound ->
                ReflectedType(upperBound, null)
            }
            // Entries are added together, so map iteration order does not change the result, and
            // Int overflow wraps. Example: {"a" -> 1} gives "a".hashCode() 97, 97 * 127 = 12319,
            // and 1 xor 12319 = 12318.
            26 -> {
                // Sum of value hash xor 127 * name hash, arrays hashed by content
                var hash = 0
                @Suppress("UNCHECKED_CAST")
                for ((key, value) in target as Map<String, Any>) {
                    // Content hashing lets maps with equal array contents hash alike; an array's
                    // own hashCode is by identity.
                    hash += (when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    }) xor (key.hashCode() * 127)
                }
                hash
            }
            16 -> (target as NavController).let {
                NavInflater(it.context, it.navigatorProvider)
            }
            17 -> (target as String).let {
                NavDeepLink(it, null, null)
            }
            18 -> {
                (target as NavHostFragment).let { navHostFragment ->
                    val context = navHostFragment.context
                        ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")

                    NavHostController(context).apply {
                        // Moves the lifecycle observer off any earlier owner, so it is never
                        // registered with two owners at once.
                        if (navHostFragment != lifecycleOwner) {
                            lifecycleOwner?.lifecycle?.b(lifecycleObserver)
                            lifecycleOwner = navHostFragment
                            navHostFragment.lifecycle.a(lifecycleObserver)
                        }
                        val viewModelStore = navHostFragment.viewModelStore
                        val currentViewModel = viewModel
                        val factory = NavControllerViewModel.FACTORY
                        val extras = EmptyExtras.INSTANCE
                        val provider = ModelProvider(viewModelStore, factory, extras)
                        val className = NavControllerViewModel::class.qualifiedName
                            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                        // This key uses the ViewModelProvider default-key format, so it finds the
                        // same NavControllerViewModel as a default lookup on this store.
                        val storeViewModel = provider.get(
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:$className",
                            NavControllerViewModel::class
                        ) as NavControllerViewModel
                        if (currentViewModel != storeViewModel) {
                            // The view model may only change while the back queue is empty;
                            // otherwise this throws.
                            if (!backQueue.isEmpty()) {
                                throw IllegalStateException("ViewModelStore should be set before setGraph call")
                            }
                            val newProvider = ModelProvider(viewModelStore, factory, extras)
                            val newClassName = NavControllerViewModel::class.qualifiedName
                                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                            viewModel = newProvider.get(
                                "androidx.lifecycle.ViewModelProvider.DefaultKey:$newClassName",
                                NavControllerViewModel::class
                            ) as NavControllerViewModel
                        }
                        navigatorProvider.addNavigator(NavFragmentListener(navHostFragment.requireContext(), navHostFragment.childFragmentManager))
                        val navHostId = navHostFragment.id
                        // An id of 0 or -1 means the fragment has no usable id, so the default
                        // container id is used.
                        val containerId = if (navHostId != 0 && navHostId != -1) navHostId else R.id.nav_host_fragment_container
                        val hostNavigator = NavHostListener(navHostFragment.requireContext(), navHostFragment.childFragmentManager, containerId)
                        navigatorProvider.addNavigator(hostNavigator)

                        // Saved controller state is restored only when present: navigator state,
                        // back stack, the map from destination to id, and the saved stacks for
                        // each destination.
                        navHostFragment.savedStateRegistry.a("android-support-nav:fragment:navControllerState")?.let { navState ->
                                navState.classLoader = this.context.classLoader
                                navigatorStateToRestore = navState.getBundle("android-support-nav:controller:navigatorState")
                                backStackToRestore = navState.getParcelableArray("android-support-nav:controller:backStack")
                                val backStack = backStackStates
                                // Cleared first, so restored stacks replace any existing ones
                                // instead of merging with them.
                                backStack.clear()
                                val backStackDestIds = navState.getIntArray("android-support-nav:controller:backStackDestIds")
                                val backStackIds = navState.getStringArrayList("android-support-nav:controller:backStackIds")
                                // Pairs entries by index, so backStackIds must hold at least as
                                // many items as backStackDestIds.
                                if (backStackDestIds != null && backStackIds != null) {
                                    for (index in backStackDestIds.indices) {
                                        backStackMap.put(backStackDestIds[index], backStackIds[index])
                                    }
                                }
                                navState.getStringArrayList("android-support-nav:controller:backStackStates")?.let { savedStates ->
                                    for (destId in savedStates) {
                                            navState.getParcelableArray("android-support-nav:controller:backStackStates:$destId")?.let { parcelableArray ->
                                                    val states = ArrayDeque<NavBackStackEntryState>(parcelableArray.size)
                                                    for (parcelable in parcelableArray) {
                                                        states.addLast(parcelable as NavBackStackEntryState)
                                                    }
                                                    backStack[destId] = states
                                                }
                                        }
                                }
                                deepLinkHandled = navState.getBoolean("android-support-nav:controller:deepLinkHandled")
                            }

                        // Registers savers under the same keys that were read above, so state
                        // survives the next recreation.
                        navHostFragment.savedStateRegistry.c("android-support-nav:fragment:navControllerState", androidx.activity.e_2(this, 3))
                        // A saved graph id replaces the fragment's stored one after recreation.
                        navHostFragment.savedStateRegistry.a("android-support-nav:fragment:graphId")?.let {
                                navHostFragment.d = it.getInt("android-support-nav:fragment:graphId")
                            }
                        navHostFragment.savedStateRegistry.c("android-support-nav:fragment:graphId", androidx.activity.e_2(navHostFragment, 4))
                        val graphId = navHostFragment.d
                        val inflaterDelegate = navInflaterDelegate
                        // The graph comes from the stored id first, then from the fragment
                        // arguments. If neither has an id, no graph is set.
                        if (graphId != 0) {
                            setGraph((inflaterDelegate.value as NavInflater).inflate(graphId), null)
                        } else {
                            val arguments = navHostFragment.arguments
                            val id = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                            // Start destination arguments are used only with a graph id taken from
                            // the arguments.
                            val bundle = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                            if (id != 0) {
                                setGraph((inflaterDelegate.value as NavInflater).inflate(id), bundle)
                            }
                        }
                    }
                }
            }
            else -> resolveSource()
        }
    }
}
