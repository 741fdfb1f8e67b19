package com.mirator.galnorio.ui

import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.cipher.InitError
import app.cipher.InitResult
import app.di.ActionToPurchase
import app.dispatch2.FeatureActivityBase
import app.dialog.EditorViewModel
import app.flow.observer.EventObserver
import app.main.MainActivityTask
import app.main.MainIntentHandler
import app.main.MainNavListener
import app.main.MainViewModel
import app.main.observeSplashState
import app.subscription.SubscriptionListener
import app.update.AppUpdateManager
import com.mirator.galnorio.R
import com.mirator.galnorio.databinding.ActivityMainBinding
import com.mirator.galnorio.ui.splash.SplashViewModel
import remoteconfig.RemoteConfigManager
import kotlinx.coroutines.launch

class MainActivity : FeatureActivityBase(1) {

    companion object {
        const val initialFlag = 0
    }

    /**
     * Set by FeatureActivityBase's injection as soon as the context is available.
     */
    lateinit var updateManager: AppUpdateManager
    lateinit var purchaseLogger: Any
    lateinit var remoteConfig: RemoteConfigManager
    lateinit var subscriptionListener: SubscriptionListener

    val tag = "MainActivity"

    /**
     * Activity-scoped view models, created lazily on first access, so they outlive configuration
     * changes.
     */
    val mainViewModel: MainViewModel by viewModels()
    val editorViewModel: EditorViewModel by viewModels()
    internal val splashViewModel: SplashViewModel by viewModels()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED; registering later throws.
     */
    val updateLauncher =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            Log.d(tag, "update flow result: ${result.resultCode}")
        }

    private var firstStart = true

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is set before super.onCreate so that the window and the inflated views pick it
        // up rather than the manifest theme.
        setTheme(R.style.Theme_Main)
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Once a start, the stored premium status is re-read from the purchases: one made before counts, an expired one no longer.
        if (savedInstanceState == null) ProcessLifecycleOwner.get().lifecycleScope.launch { subscriptionListener.store.syncSubscription() }

        val navController = MainActivityTask(this, 0).invoke() as NavController
        navController.addOnDestinationChangedListener(MainNavListener(this))

        val intent = intent
        if (intent != null) {
            Log.v("Intent Log", "Package: " + intent.getPackage())
            Log.v("Intent Log", "Action: " + intent.action)
            Log.v("Intent Log", "Type: " + intent.type)
            val categories = intent.categories
            if (categories == null) {
                Log.v("Intent Log", "Categories: null")
            } else if (categories.isEmpty()) {
                Log.v("Intent Log", "Categories: not null, but empty")
            } else {
                for (category in categories) {
                    Log.v("Intent Log", "Category: $category")
                }
            }
            Log.v("Intent Log", "Component: " + intent.component)
            Log.v("Intent Log", "Data String: " + intent.dataString)
            val extras = intent.extras
            if (extras == null) {
                Log.v("Intent Log", "Extras: null")
            } else if (extras.isEmpty) {
                Log.v("Intent Log", "Extras: not null, but empty")
            } else {
                for (key in extras.keySet()) {
                    Log.v("Intent Log", "Extra: " + key + ": " + extras[key])
                }
            }
        }


        // Observers are bound to this activity's lifecycle and stop receiving updates once it is
        // destroyed.
        mainViewModel.premium.observe(this, EventObserver(0) { origin ->
            navController.navigate(ActionToPurchase(origin as String))
        })
        lifecycleScope.launch { observeSplashState(this@MainActivity) }
        // An image sent by another app is copied in, then opened in the editor (mode 3 asks first
        // when the editing session already holds an edit).
        mainViewModel.image.observe(this, EventObserver(0) { MainIntentHandler(this, if (editorViewModel.editingSession.hasChanges.value) 3 else 2).invoke(it) })
        if (savedInstanceState == null) MainIntentHandler(this, 0).invoke(null)
        // Each start of the app is a session in which the rating prompt may appear once.
        if (savedInstanceState == null) mainViewModel.preferenceManager.preferences.edit().putBoolean("should_show_rating_in_session_once", true).apply()
        // The splash waits for the answer of this update check.
        MainActivityTask(this, 1).invoke()
    }

    /**
     * A failed initialisation is logged here; the splash shows it with its retry.
     */
    fun onSplashState(state: InitResult) {
        if (state is InitError) {
            Log.w(tag, "Initialisation failed", state.throwable)
        }
    }

    override fun onStart() {
        super.onStart()
        if (firstStart) {
            firstStart = false

        }
    }

}
