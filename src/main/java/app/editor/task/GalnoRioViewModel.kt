/*
 * Holds the state of an object-removal screen: the current image and mask paths, the detected
 * objects and their selection flags, the undo and redo stacks, and the LiveData and StateFlow the
 * screen observes. Toolbar callbacks launch work in viewModelScope. A finished stroke or selection
 * goes through onBitmapApplied, which pushes the old paths and a copy of the selections onto the
 * undo stack, clears redo, writes a quarter-size mask on the IO dispatcher and re-checks the size
 * limit. Loaded photos arrive through handleEvent. imagePath and maskPath must be set before any
 * stroke or undo, because both are dereferenced with !!.
 */
package app.editor.task

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import render.RenderSurface
import app.analytics2.DeferredInitializer
import app.capability.DrawPointAction
import app.dispatch.InferenceApi
import detection.InstanceImage as MaskItem
import app.remover.model.DetectionUiState
import app.remover.model.RemoveInstanceModel
import app.remover.model.RemoverStackModel
import app.remover.model.WarningDialogType
import java.io.File
import java.util.Stack
import java.util.UUID
import paint.PaintSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import geometry.BaseDimensions
import kotlinx.serialization.json.Json as JsonCodec
import kotlinx.serialization.json.Json
import app.database.SchemaHelper
import editing.EditingSession
import app.flow.observer.Debouncer
import app.flow.observer.Event
import app.image.BitmapItem as DetectionState
import app.image.FirstSingleton
import app.image.DetectionState as LegacyCleanerState
import app.image.SecondSingleton
import app.imageutils.resizeBitmap
import app.di.ModuleFactory
import toolbar.ToolbarActionListener
import toolbar.ToolbarState
import app.editor.core.ScreenEventBus
import app.support.writeBitmap
import app.subscription.SubscriptionListener
import app.remover.model.ObjectUiState
import detection.SegmentRegion
import errors.ErrorState
import android.graphics.Rect
import app.segmentation.SegmentedModel
import kotlinx.coroutines.coroutineScope

class GalnoRioViewModel constructor(
    val editingSession: EditingSession,
    val assistedCapabilityFactory: ModuleFactory,
    val sessionId: Int,
    val bitmapResourceFactory: SchemaHelper,
    val inferenceApi: InferenceApi,
    subscriptionListener: SubscriptionListener,
    val appFileDir: String,
    val glRenderOperationInteractor: ScreenEventBus,
    json: JsonCodec
) : ToolbarActionListener, PaintSettings, ViewModel() {
    var baseDimensions: BaseDimensions? = null

    /** The GL surface's width once laid out (set by FragmentRunnable kind 2); 0 before. */
    var surfaceWidth: Int = 0

    var imagePath: String? = null
    var maskPath: String? = null
    var initialPath: String? = null
    var lastPath: String? = null

    /**
     * Decoding ignores JSON keys that the target class does not declare, instead of failing on
     * them.
     */
    val json: Json = Json { ignoreUnknownKeys = true }

    /**
     * Cleared when the 200x200 size check fails, and then isProcessingBlocked reports true.
     */
    var isBitmapValid: Boolean = true

    /**
     * Undo restore rewrites the first two flags from whether each stack is empty; pushHistory sets
     * undoEnabled and redoEnabled by name.
     */
    val undoState = MutableLiveData(ToolbarState(false, false, true, true, true))
    var selectedItems: List<RemoveInstanceModel> = ArrayList()

    /**
     * This is the same LiveData object as undoState, not a copy.
     */
    val toolbarState = undoState
    val uiState = MutableStateFlow(ObjectUiState(subscriptionListener.isPremium()))
    val uiStateLiveData = uiState.asLiveData()
    /**
     * Used only as the last argument of DrawTextIndicatorsTask when undo restores an entry.
     */
    var maxHistorySize: Int = 1000
    val loadingState = MutableLiveData<Boolean>()

    /** Features the screen asks to open by name ("text_fragment"). */
    val featureEvents = MutableLiveData<Event<String>>()
    /**
     * Each private LiveData below has a public alias that exposes the same mutable object.
     */
    private val progressState = MutableLiveData<Event<WarningDialogType>>()
    val progressStateView = progressState
    private val bitmapState = MutableLiveData<Event<Bitmap>>()
    val bitmapStateView = bitmapState
    val maskItemsState = MutableLiveData<List<MaskItem>?>()
    val maskItemsStateView = maskItemsState
    private val warningState = MutableLiveData<Event<List<SegmentRegion>>>()
    val warningStateView = warningState

    var zoomLevel = 1f
    private val sequentialExecutor = Debouncer(0)
    /**
     * The render surface is built on first access, from the factory's helper for the screen event
     * bus.
     */
    val imageEditor: RenderSurface by lazy { assistedCapabilityFactory.createHelper(glRenderOperationInteractor).createConfig() }

    /**
     * Boxes read through indicators and handed to indicator drawing after undo.
     */
    val undoPaths = ArrayList<Rect>()
    /**
     * Detections that mapLayers turns into regions, one per instance number.
     */
    val redoPaths = ArrayList<SegmentedModel>()

    private val objectCountState = MutableLiveData<Int?>()
    val objectCountStateView = objectCountState
    private val busyState = MutableLiveData<Event<Boolean>>()
    val busyStateView = busyState
    private val errorState = MutableLiveData<Event<Boolean>?>()
    val errorStateView = errorState
    private val savedState = MutableLiveData<Event<Boolean>?>()
    val savedStateView = savedState
    /**
     * These start with an empty DetectionUiState event, so a new observer gets a value at once.
     */
    private val resultState = MutableLiveData<Event<DetectionUiState>?>(Event(DetectionUiState()))
    val resultStateView = resultState
    private val cropState = MutableLiveData<Event<DetectionUiState>?>(Event(DetectionUiState()))
    val cropStateView = cropState
    private val warningDialogState = MutableLiveData<Event<Boolean>>()
    val warningDialogStateView = warningDialogState
    private val exportState = MutableLiveData<Event<Boolean>>()
    val exportStateView = exportState

    init {
        viewModelScope.launch {
            detectionLoopCoroutine()
        }
    }

    val undoStack = Stack<RemoverStackModel>()
    val redoStack = Stack<RemoverStackModel>()

    /**
     * A bitmap event is initialised on the Default dispatcher and finished before the bitmap is
     * published. Mask loading then starts on IO without being awaited. SecondSingleton forces a
     * back navigation, FirstSingleton is ignored, and any other state raises the error flag. The
     * bitmap branch sets LiveData.value, which must happen on the main thread.
     */
    internal suspend fun handleEvent(event: LegacyCleanerState) {
        when (event) {
            is DetectionState -> {
                val bitmap = event.bitmap
                withContext(Dispatchers.Default) {
                    bitmapInitCoroutine(bitmap)
                }
                bitmapState.value = Event(bitmap)
                viewModelScope.launch(Dispatchers.IO) {
                    maskLoadCoroutine(bitmap)
                }
            }

            is FirstSingleton -> Unit
            is SecondSingleton -> {
                withContext(Dispatchers.Main) {
                    navigateBackOnceLambda()
                }
            }

            else -> {
                withContext(Dispatchers.Main) {
                    emitUnitOnceLambda()
                }
            }
        }
    }

    /**
     * Example: if isSaving is true, this returns true even when the bitmap is valid and nothing is
     * busy.
     */
    fun isProcessingBlocked(): Boolean {
        return uiState.value.isBusy || uiState.value.isSaving || !isBitmapValid
    }

    fun showWarningIfNeeded(shownWarningDialog: WarningDialogType) {
        val scope = viewModelScope

        // Dialog requests are queued through the Debouncer inside viewModelScope rather than
        // handled at once.
        sequentialExecutor.launch(scope) {
            showDialogLambda(shownWarningDialog)
        }
    }

    internal fun hideProgress() {
        cropState.value = Event(DetectionUiState(false, false))
    }

    /**
     * Example: a 4000x3000 mask is stored as 1000x750. With integer division, a side under 4
     * pixels scales to 0, and createScaledBitmap rejects a zero size. Each call writes a new file
     * under a random UUID name.
     */
    internal fun saveScaledBitmap(bitmap: Bitmap): String {
        val m = Bitmap.createScaledBitmap(bitmap, bitmap.width / 4, bitmap.height / 4, false)
        val h = "${File.separator}galnoRio"
        val m1 = "$appFileDir$h"
        m1.ensureDirectoryExists()
        val m2 = "$m1${File.separator}${UUID.randomUUID()}.jpg"
        m2.writeBitmap(m, true)
        return m2
    }

    /**
     * The bitmap is scaled into a 200x200 box before isValidBitmap checks it. The result goes into
     * both isBitmapValid and the inverted isLimitationExceeded flag.
     */
    internal fun checkBitmapSize(bitmap: Bitmap) {
        val m = resizeBitmap(bitmap, BaseDimensions(200, 200), true)
        val h = isValidBitmap(m)
        val current = uiState.value
        isBitmapValid = h
        uiState.value = current.copy(isLimitationExceeded = !h)
    }

    /**
     * Writes at full size to the same directory as saveScaledBitmap, under a new UUID name.
     */
    internal fun saveBitmapToFile(bitmap: Bitmap): String {
        val m = "${File.separator}galnoRio"
        val m1 = "$appFileDir$m"
        m1.ensureDirectoryExists()
        val m2 = "$m1${File.separator}${UUID.randomUUID()}.jpg"
        m2.writeBitmap(bitmap, false)
        return m2
    }

    override fun onDrawPoint(bitmap: Bitmap, drawPointF: PointF) {
        // The passed bitmap is not used; only the point is scheduled on the render surface.
        DrawPointAction(imageEditor, drawPointF).scheduleTask()
    }

    fun onEnabledChanged(isEnabled: Boolean) {
        // Uses postValue, so it may be called off the main thread; the event carries the inverse
        // of isEnabled.
        busyState.postValue(Event(!isEnabled))
    }

    fun onUndoClick(view: View) {
        viewModelScope.launch {
            undoRestoreCoroutine()
        }
    }

    fun onRedoClick(view: View) {
        viewModelScope.launch {
            redoCoroutine()
        }
    }

    /**
     * The bitmap is not used; this only marks the canvas busy.
     */
    fun onBitmapChanged(bitmap: Bitmap) {
        viewModelScope.launch {
            selectBitmapCoroutine()
        }
    }

    fun onBitmapApplied(bitmap: Bitmap) {
        viewModelScope.launch {
            delayedRenderCoroutine()
        }
        // Each item is copied, so a later in-place flip of selected, as toggleItemCoroutine does,
        // does not change the pushed entry.
        val maskItem = selectedItems.map { it.copy() }
        val bitmapItem2 = imagePath!!
        val bitmapItem3 = maskPath!!
        // The history push happens before the IO write below, so the entry holds the mask path
        // from before this stroke.
        pushHistory(bitmapItem2, bitmapItem3, maskItem)
        // A new edit makes the redo entries unreachable, so they are dropped.
        redoStack.clear()

        // maskPath changes only when this write finishes, on the IO dispatcher.
        viewModelScope.launch(Dispatchers.IO) {
            setBitmapLambda(bitmap)
        }
        // Repeats checkBitmapSize on the caller's thread for the new mask.
        val m = resizeBitmap(bitmap, BaseDimensions(200, 200), true)
        val h = isValidBitmap(m)
        isBitmapValid = h
        uiState.value = uiState.value.copy(isLimitationExceeded = !h)
    }

    fun pushHistory(
        maskUri: String,
        userMaskUri: String,
        removeInstanceModels: List<RemoveInstanceModel>
    ) {
        // The fourth list of the entry is always empty here.
        val jobId = RemoverStackModel(maskUri, userMaskUri, removeInstanceModels, emptyList())
        undoStack.push(jobId)

        undoState.let {
            // If undoState holds null, it stays null and neither flag changes.
            it.value = it.value?.copy(undoEnabled = true, redoEnabled = false)
        }
    }

    /**
     * Copies selected and removed from selectedItems onto the matching mask items by
     * instanceNumber. For example, with mask items 1 and 2, and item 2 selected in selectedItems,
     * only mask item 2 comes back selected. A mask item with no match throws at the !!, and a null
     * list stays null.
     */
    fun refreshSelectedItems() {
        val maskItems = maskItemsState.value
        val updatedItems = maskItems?.map {
            val detection = selectedItems.firstOrNull { it2 ->
                it2.instanceNumber == it.instanceNumber
            }
            it.copy(
                selected = detection!!.selected,
                removed = detection.removed
            )
        }
        maskItemsState.value = updatedItems
    }

    // ===== Members the object screen and its helpers use =====

    val processor: InferenceApi get() = inferenceApi
    /**
     * These properties are further names for the same objects, not copies.
     */
    val engine: RenderSurface get() = imageEditor
    /**
     * The JVM name avoids a clash with the getter Kotlin generates for the imageEditor property.
     */
    @JvmName("getImageEditorCompat")
    fun getImageEditor(): RenderSurface = imageEditor
    val textureFactory: SchemaHelper get() = bitmapResourceFactory
    val mutableUiState: MutableStateFlow<ObjectUiState> get() = uiState
    val undoRedoState: MutableLiveData<ToolbarState> get() = undoState
    val previewState get() = uiStateLiveData

    /** Size of the photo as the editor works on it, set when the photo is loaded. */
    var targetSize: BaseDimensions? = null

    /**
     * Reads and writes go straight to selectedItems.
     */
    var instances: List<RemoveInstanceModel>
        get() = selectedItems
        set(value) {
            selectedItems = value
        }

    /**
     * Reads and writes go straight to maskPath.
     */
    var overlayPath: String?
        get() = maskPath
        set(value) {
            maskPath = value
        }

    /** The empty mask saved when the photo was loaded, and the photo itself. */
    val initialOverlayPath: String? get() = lastPath
    val originalImagePath: String? get() = initialPath

    /** The boxes of the detected objects, where their dots are drawn, and the dots' size. */
    val indicators: ArrayList<Rect> get() = undoPaths
    val indicatorSize: Int = 48

    val errorEvent = MutableLiveData<Event<ErrorState>>()
    val completedEvent = MutableLiveData<Event<Unit>>()

    /** Render events of the GL surface, by the names the screen observes them under. */
    val uiEvents = RenderEvents(glRenderOperationInteractor)

    /**
     * The screen names point at the bus's own seven LiveData objects, so a value posted through
     * either name is seen by observers of both.
     */
    class RenderEvents(bus: ScreenEventBus) {
        val toastEvent: MutableLiveData<Any?> = bus.eventsOne
        val snackbarEvent: MutableLiveData<Any?> = bus.eventsTwo
        val dialogEvent: MutableLiveData<Any?> = bus.eventsThree
        val errorEvent: MutableLiveData<Any?> = bus.eventsFour
        val loadingEvent: MutableLiveData<Any?> = bus.eventsFive
        val navigationEvent: MutableLiveData<Any?> = bus.eventsSix
        val permissionEvent: MutableLiveData<Any?> = bus.eventsSeven
    }

    fun pushUndoState(imagePath: String, overlayPath: String, list: List<RemoveInstanceModel>) =
        pushHistory(imagePath, overlayPath, list)

    fun refreshInstances() = refreshSelectedItems()

    /** A new mask from a selection: kept in history like a finished stroke. */
    fun updateBitmap(bitmap: Bitmap) = onBitmapApplied(bitmap)

    /**
     * Returns the toolbar state as the listener's UI state.
     */
    override fun getUiState() = undoState

    override fun onUndoClicked(view: View) = onUndoClick(view)

    override fun onRedoClicked(view: View) = onRedoClick(view)

    override fun onDrawStarted(bitmap: Bitmap) = onBitmapChanged(bitmap)

    override fun onDrawEnded(bitmap: Bitmap) = onBitmapApplied(bitmap)

    // ===== The jobs this view model runs =====

    private suspend fun detectionLoopCoroutine() = coroutineScope { DetectionLoopCoroutine(this@GalnoRioViewModel)(this) }

    /**
     * coroutineScope returns only after every child that BitmapInitCoroutine launches in this
     * scope has finished.
     */
    private suspend fun bitmapInitCoroutine(bitmap: Bitmap) = coroutineScope { BitmapInitCoroutine(this@GalnoRioViewModel, bitmap)(this) }

    private suspend fun maskLoadCoroutine(bitmap: Bitmap) = loadMaskItems(bitmap)

    /**
     * Redo runs through UndoCoroutine, which is invoked with this scope.
     */
    private suspend fun redoCoroutine() = coroutineScope { UndoCoroutine(this@GalnoRioViewModel)(this) }

    private suspend fun delayedRenderCoroutine() = delayedRender()

    /** Drawing started: the screen is told the canvas is busy. */
    private fun selectBitmapCoroutine() {
        busyState.value = Event(true)
    }

    /**
     * Passing ForceNavigateBack means showDialogLambda can only emit ForceNavigateBack, whatever
     * the busy state.
     */
    private fun navigateBackOnceLambda() = showWarningIfNeeded(WarningDialogType.ForceNavigateBack)

    private fun emitUnitOnceLambda() {
        errorState.value = Event(true)
    }

    /** A close request: warn while work would be lost, else close. */
    private fun showDialogLambda(action: WarningDialogType) {
        // Example: ShowWarningDialog while uiState.isBusy emits ShowWarningDialog; the same
        // request while idle with a valid bitmap emits ForceNavigateBack.
        val warn = action == WarningDialogType.ShowWarningDialog && isProcessingBlocked()
        progressState.value = Event(if (warn) WarningDialogType.ShowWarningDialog else WarningDialogType.ForceNavigateBack)
    }

    /** The detected objects' boxes go to the screen, which draws a dot and a thumbnail for each. */
    internal fun mapLayers() {
        // Sets LiveData.value, so this must run on the main thread.
        warningState.value = Event(redoPaths.map { SegmentRegion(it.instanceNumber, it.boundingBox) })
    }

    /** The mask is saved as the current overlay. */
    private fun setBitmapLambda(bitmap: Bitmap) {
        // Runs on the IO dispatcher from onBitmapApplied, so other readers may still see the
        // previous path for a while.
        maskPath = saveScaledBitmap(bitmap)
    }

    companion object {
        /**
         * Lets callers without an instance method reference hide the crop progress.
         */
        fun hideLoading(viewModel: GalnoRioViewModel) = viewModel.hideProgress()
    }
}
