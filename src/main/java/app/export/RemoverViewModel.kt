/*
 * Holds the remover screen's state for its views. A uiState StateFlow, also exposed as LiveData,
 * carries button and model flags, and many MutableLiveData channels carry one-shot values wrapped
 * in Event. Toolbar and click callbacks launch coroutines in viewModelScope. loadMedia starts
 * removerLoadCoroutine, which sets maskBitmap and calls setDetectionLoading, handleDetectionState
 * and resetMask in that order. pushModel and handleDetectionState share the undo and redo stacks
 * and keep toolbarState's undo and redo visibility in step with them.
 */
package app.export

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AppEvent
import app.analytics2.SdkEventTracker
import app.database.SchemaHelper
import app.di.ModuleFactory
import app.dispatch.InferenceApi
import editing.EditingSession
import app.editor.core.ScreenEventBus
import app.error.GenericError
import app.flow.observer.Debouncer
import app.flow.observer.Event
import geometry.BaseDimensions
import app.image.BitmapItem
import app.image.DetectionState
import app.image.FirstSingleton
import app.image.SecondSingleton
import app.imageutils.scaleBitmapToFit
import app.purchases.SubscriptionStore
import app.remover.model.DetectionUiState
import app.remover.model.DialogType
import app.remover.model.HomeAction
import app.remover.model.ModelSelectionType
import app.remover.model.RemoverStackModel
import app.remover.model.RemoverUiState
import app.remover.model.ToolMode
import app.subscription.SubscriptionListener
import app.support.BitmapUtils
import app.util.ContentResolverUtils
import app.toolbar.ClickListener
import app.toolbar.ToolbarActionListener
import app.toolbar.ToolbarState
import java.io.File
import java.util.Stack
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import render.RenderSurface

/**
 * subscriptionListener and purchasePreferences are plain constructor parameters, so they are read
 * only during construction.
 */
class RemoverViewModel(
    subscriptionListener: SubscriptionListener,
    val editingSession: EditingSession,
    val assistedCapabilityFactory: ModuleFactory,
    val sampleSize: Int,
    val bitmapResourceFactory: SchemaHelper,
    val inferenceAPI: InferenceApi,
    purchasePreferences: SubscriptionStore,
    val appFileDir: String,
    val glRenderOperationInteractor: ScreenEventBus,
    val analytics: SdkEventTracker,
) : ViewModel(), ToolbarActionListener, ClickListener {

    init {
        subscriptionListener.isPremium()
    }

    /** Writable UI state of the remover screen. */
    val uiState = MutableStateFlow(
        RemoverUiState(isPremiumUser = purchasePreferences.isSubscribed())
    )

    /** The UI state exposed as LiveData. */
    val uiStateFlow = uiState.asLiveData()

    val analysisState = MutableLiveData<Event<ToolMode>>()
    /**
     * Each "View" field refers to the same MutableLiveData object as its source, so a write
     * through either one reaches the same observers.
     */
    val analysisStateView = analysisState

    val bitmapEvent = MutableLiveData<Event<Bitmap>>()
    val bitmapEventView = bitmapEvent

    val dismissEvent = MutableLiveData<Event<Boolean>>()
    val toolbarState = MutableLiveData(
        ToolbarState(
            isUndoToolbarVisible = false,
            isRedoToolbarVisible = false,
            isActionToolbarVisible = true,
            isNavigationToolbarVisible = true,
            isProgressBarVisible = true,
        )
    )
    val toolbarStateView = toolbarState
    /**
     * pushModel adds entries here, and handleDetectionState removes the newest one.
     */
    val undoStack: Stack<RemoverStackModel> = Stack()
    val redoStack: Stack<RemoverStackModel> = Stack()
    var selectionItems: MutableList<Any> = arrayListOf()

    val toggleEvent = MutableLiveData<Event<Boolean>>()
    val toggleEventView = toggleEvent

    val modeToggle = MutableLiveData(false)
    val modeToggleView = modeToggle

    val analysisEvent = MutableLiveData<Event<Nothing>>()

    val saveEvent = MutableLiveData<Event<Nothing>>()
    val saveEventView = saveEvent

    val compareEvent = MutableLiveData<Event<Nothing>>()
    val undoEvent = MutableLiveData<Event<Nothing>>()
    val redoEvent = MutableLiveData<Event<Nothing>>()
    val redoEventView = redoEvent
    val clearEvent = MutableLiveData<Event<Nothing>>()

    /**
     * Starts with an Event holding a default DetectionUiState, so observers receive a value as
     * soon as they attach.
     */
    val loadingState = MutableLiveData(Event(DetectionUiState()))
    val loadingStateView = loadingState

    private val secondaryLoadingState = MutableLiveData(Event(DetectionUiState()))

    val errorState = MutableLiveData<Event<GenericError>>()
    val errorStateView = errorState

    val navigationState = MutableLiveData<Event<Boolean>>()
    val navigationStateView = navigationState

    val dialogState = MutableLiveData<Event<DialogType>>()
    val dialogStateView = dialogState

    val shownEvent = MutableLiveData<Event<Boolean>>()
    val shownEventView = shownEvent

    val selectionState = MutableLiveData<Event<HomeAction>>()
    val selectionStateView = selectionState

    val billingCoroutineHelper = Debouncer(0)

    /**
     * Built on first read, for example by StartRenderCommand in removerLoadCoroutine, and then
     * reused for the life of the view model.
     */
    val bitmapCache: RenderSurface by lazy { createBitmapCache(this@RemoverViewModel) }

    /**
     * Reading this before removerLoadCoroutine has handled a BitmapItem source throws
     * UninitializedPropertyAccessException.
     */
    lateinit var maskBitmap: BaseDimensions

    /**
     * onAiFeatureSelected requires currentText and pendingText to be non-empty.
     * handleDetectionState enables saving when currentText differs from lastText.
     */
    var lastText: String? = null
    var currentText: String? = null
    var pendingText: String? = null

    /**
     * Starts true and is changed only by checkBitmapSize. While it is true, it does not by itself
     * make isProcessing true.
     */
    var isBitmapSmall: Boolean = true

    /**
     * Evaluated once at construction, so a later change of subscription is not reflected here.
     */
    val isFreeUser = !purchasePreferences.isSubscribed()

    /**
     * Property initializers and init blocks run in declaration order, so this block must stay
     * below uiState. Placed above it, uiState would still be null here.
     */
    init {
        setModelType(ModelSelectionType.BASE)
    }

    /**
     * Example: with the undo and redo buttons disabled and isBitmapSmall false, the result is
     * true. With all three conditions false, it is false.
     */
    val isProcessing: Boolean
        get() = uiState.value.undoButtonEnabled
                || uiState.value.redoButtonEnabled
                || !isBitmapSmall

    /**
     * Features the hub asks to open by name ("text_fragment").
     */
    val featureEvents = MutableLiveData<Event<String>>()

    /**
     * True while the discard question is showing, so back does not ask twice.
     */
    val discardPending = MutableLiveData(false)

    /** Hub actions (warning dialog, forced back) as the warning job posts them: selectionState. */
    val actionEvents: MutableLiveData<Event<HomeAction>> get() = selectionState

    /** Whether the discard warning is already showing. */
    val warningShown: MutableLiveData<Boolean> get() = discardPending

    /** Saves an edited image into the session (ProcessImageCoroutine). */
    val bitmapSaver: EditingSession get() = editingSession

    /** Resolution chosen for an edited image, and the feature to open for a free user. */
    val resolutionEvents = MutableLiveData<Event<app.resolution.ResolutionLevel>>()
    val exitEvents = MutableLiveData<Event<String>>()

    /**
     * The JVM name avoids a clash with the getter that the isProcessing property already generates
     * under the same signature.
     */
    @JvmName("isProcessingCompat")
    fun isProcessing(): Boolean = isProcessing

    /**
     * Opens the tool for [mode]: the hub navigates on each analysisState event.
     */
    fun setToolMode(mode: ToolMode) {
        analysisState.value = Event(mode)
    }

    /**
     * Hands a hub action (warning dialog, forced back) to the screen through selectionState.
     */
    fun sendAction(action: HomeAction) {
        selectionState.value = Event(action)
    }

    /**
     * Loads the session image onto the hub's canvas (removerLoadCoroutine).
     */
    fun loadMedia() {
        // viewModelScope is cancelled in onCleared, which also stops the loading sequence partway
        // through.
        viewModelScope.launch { removerLoadCoroutine(this@RemoverViewModel) }
    }

    fun resetMask() {
        // Clears the two flags that setDetectionLoading sets to true.
        loadingState.value = Event(DetectionUiState(false, false))
    }

    override fun getState(): MutableLiveData<ToolbarState> {
        return toolbarStateView
    }

    override fun onToggle(isOriginalActive: Boolean) {
        // postValue allows the call from any thread. The flag is inverted, so isOriginalActive
        // true emits Event(false).
        toggleEvent.postValue(Event(!isOriginalActive))
        analytics.onResult(AppEvent.EditorBeforeAfter("Clicked"))
    }

    override fun onRemoveClicked(view: View) {
        // The analytics event is logged right after launch and does not wait for the coroutine.
        viewModelScope.launch { removeObjectCoroutine(this@RemoverViewModel) }
        analytics.onResult(AppEvent.EditorRemove("Clicked"))
    }

    override fun onEraseClicked(view: View) {
        viewModelScope.launch { eraseObjectCoroutine(this@RemoverViewModel) }
        analytics.onResult(AppEvent.EditorDeselect("Clicked"))
    }

    fun onAiFeatureSelected(aiFeature: ToolMode) {
        // Example: currentText "a" with pendingText null posts a GenericError, and nothing is
        // launched.
        if (currentText.isNullOrEmpty() || pendingText.isNullOrEmpty()) {
            errorState.value = Event(GenericError())
        } else {
            viewModelScope.launch { ProcessImageCoroutine(this@RemoverViewModel)() }
            // Set right after launching, without waiting for ProcessImageCoroutine to finish.
            analysisState.value = Event(aiFeature)
        }

    }

    fun onWarningShown(shownWarningDialog: HomeAction) {
        billingCoroutineHelper.launch(viewModelScope) {
            WarningDialogCoroutine(shownWarningDialog, this@RemoverViewModel)()
        }

    }

    fun setModelType(modelSelectionType: ModelSelectionType) {
        // copy replaces only modelSelected and keeps every other uiState field.
        uiState.value = uiState.value.copy(
            modelSelected = modelSelectionType
        )
    }

    fun pushModel(sharedBitmap: String, message: String, list: MutableList<Any>) {
        // Only RemoveInstanceModel items are kept, so a list [model, "x"] stores [model]. The last
        // field is always an empty list here.
        undoStack.push(RemoverStackModel(sharedBitmap, message, list.filterIsInstance<app.remover.model.RemoveInstanceModel>(), emptyList()))

        // A new step hides the redo button. If toolbarState holds null, it stays null.
        toolbarState.value =
            toolbarState.value?.copy(isUndoToolbarVisible = true, isRedoToolbarVisible = false)

    }

    fun checkBitmapSize(bitmap: Bitmap) {
        // The check runs on a copy scaled to fit 200×200, not on the full bitmap.
        val isSmall =
            ContentResolverUtils.isSmall(scaleBitmapToFit(bitmap, BaseDimensions(200, 200), true))
        val value = uiState.value
        isBitmapSmall = isSmall

        // A small bitmap disables both Remove and Erase. A large one enables them and also makes
        // isProcessing true.
        uiState.value = value.copy(
            removeButtonEnabled = !isSmall,
            eraseButtonEnabled = !isSmall
        )
    }

    fun setDetectionLoading(
        message: Int,
        progress: Boolean = false,
        cancelButton: Boolean = false
    ) {
        // message is a string resource id, for example R.string.loading from removerLoadCoroutine.
        loadingState.value =
            Event(DetectionUiState(true, true, message, progress, cancelButton))
    }

    /**
     * Each call writes a new file, for example appFileDir/galnoRio/<random UUID>.jpg, and
     * returns that path.
     */
    fun saveMaskToFile(colorBitmap: Bitmap): String {
        val folder =
            "$appFileDir${File.separator}galnoRio"
        // Creates the folder first so the save has a directory to write into.
        ContentResolverUtils.createDirectory(folder)
        val path =
            folder + File.separator + "${UUID.randomUUID()}.jpg"
        BitmapUtils.saveBitmap(path, colorBitmap, false)
        return path
    }

    /** Applies the given source state; for a bitmap it also drops the newest undo entry unless the session is busy. */
    suspend fun handleDetectionState(state: DetectionState) {
        when (state) {
            is BitmapItem -> {
                // Heavy bitmap work runs on the Default dispatcher. Execution then returns to the
                // caller's context, which must be the main thread for the .value writes that
                // follow.
                withContext(Dispatchers.Default) {
                    processBitmap(this@RemoverViewModel, state.bitmap)
                }

                bitmapEvent.value = Event(state.bitmap)
                uiState.value = uiState.value.copy(
                    saveButtonEnabled = currentText != lastText
                )
                // If the session is busy, the stack is left untouched. Otherwise, after the pop,
                // both toolbar flags are recomputed, so popping the last entry hides Undo.
                if (undoStack.isNotEmpty() && !editingSession.isBusy) {
                    undoStack.pop()
                    toolbarState.value = toolbarState.value?.copy(
                        isUndoToolbarVisible = undoStack.isNotEmpty(),
                        isRedoToolbarVisible = redoStack.isNotEmpty()
                    )
                }
            }

            is FirstSingleton -> {

            }

            is SecondSingleton -> {
                // LiveData.value may only be set on the main thread, so this write switches to
                // Main explicitly.
                withContext(Dispatchers.Main) {
                    navigationState.value = Event(false)
                }
            }

            else -> {
                withContext(Dispatchers.Main) {
                    errorState.value = Event(GenericError())
                }
            }
        }
    }

}
