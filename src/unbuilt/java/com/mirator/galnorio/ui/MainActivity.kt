package com.mirator.galnorio.ui

import ads.AdController
import ai.prinolix.editor.home.ui.container.ContainerViewModel
import analytics.GameAnalytic
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import billing.SubscriptionStatus
import com.mirator.galnorio.R
import com.mirator.galnorio.databinding.ActivityMainBinding
import contracts.PickMediaContract
import dagger.hilt.android.AndroidEntryPoint
import editor.EditorViewModel
import google.GoogleManager
import handlers.EditorStateHandler
import handlers.LoadingStateHandler
import handlers.MainEventHandler
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import main.MainViewModel
import main.ResultCallback
import notices.ErrorEventHandler
import observers.EventObserver
import shared.SharedViewModel
import storage.DataStore
import subscription.SubscriptionListener

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    companion object {
        const val initialFlag = 0
    }

    @Inject lateinit var subscriptionListener: SubscriptionListener
    @Inject lateinit var googleManager: GoogleManager
    @Inject lateinit var dataStore: DataStore
    @Inject lateinit var adController: AdController
    @Inject lateinit var gameAnalytic: GameAnalytic


    /**
     * Activity-scoped view models, created lazily on first access, so they outlive configuration
     * changes.
     */
    private val mainViewModel: MainViewModel by viewModels()
    private val sharedViewModel: SharedViewModel by viewModels()
    private val editorViewModel: EditorViewModel by viewModels()
    private val containerViewModel: ContainerViewModel by viewModels()

    /**
     * Registered as a field initializer because result launchers must be registered before the
     * activity reaches STARTED; registering later throws.
     */
    val pickMedia =
        registerForActivityResult(PickMediaContract(), ResultCallback(this))

    private var firstStart = true

    override fun onCreate(savedInstanceState: Bundle?) {

        // The theme is set before super.onCreate so that the window and the inflated views pick it
        // up rather than the manifest theme.
        setTheme(R.style.Theme_Main)
        super.onCreate(savedInstanceState)
        val binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The cast throws if status is not a SubscriptionStatus. Only non-subscribers connect to
        // GoogleManager here.
        if (!(subscriptionListener.status as SubscriptionStatus).isSubscribed)
            googleManager.connect(this)

        // The load runs off the main thread in viewModelScope, so it is cancelled only when the
        // view model is cleared, not when the activity is recreated.
        containerViewModel.viewModelScope.launch(Dispatchers.IO) {
            containerViewModel.loadContainer()
        }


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
        mainViewModel.events.observe(this, EventObserver(MainEventHandler(this)))

        editorViewModel.editorState.observe(this, EventObserver(EditorStateHandler(this)))
        mainViewModel.loadingState.observe(this, EventObserver(LoadingStateHandler(this)))
        editorViewModel.errorEvents.observe(this, EventObserver(ErrorEventHandler(this)))
        gameAnalytic.init(this)

    }

    override fun onStart() {
        super.onStart()
        if (firstStart) {
            firstStart = false

        }
    }

}
