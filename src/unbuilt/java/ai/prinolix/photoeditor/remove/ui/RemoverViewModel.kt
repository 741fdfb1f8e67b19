/*
 * Backs an object-removal screen: brush strokes become a mask, each stroke leaves a history entry,
 * and screen state goes out through a StateFlow plus one-shot LiveData events. Drawing callbacks
 * drive EditorEngine commands, save a downscaled mask to the cache directory and recheck whether
 * the mask has content, which turns Remove and Clear on or off. Processing results arrive as
 * ProcessingState values: one handler stores the result image and trims history, another segments
 * the source image and builds the pending removal task. onDrawEnded needs imagePath to be set
 * first, and requestEditor refuses to run until both imagePath and sampledImagePath exist. Undo
 * and redo move HistoryEntry objects between two stacks and update the toolbar flags.
 */
package ai.prinolix.photoeditor.remove.ui

import ai.prinolix.editor.download.inference.services.InferenceDownloadService
import analytics.AnalyticsEvent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import appconfig.AppConfig
import brush.BrushStrokeAction
import cache.ImageCache
import capability.AssistedCapabilityFactory
import commands.ApplySegmentationCommand
import commands.SetDrawingCommand
import drawing.DrawingListener
import engine.EditorEngine
import errors.NoSelectionException
import event.Event
import event.EventBus
import imaging.saveToFile
import java.io.File
import java.util.Stack
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import message.Message
import processing.ProcessingState
import purchase.PurchasePreferences
import remoteconfig.RemoteConfig
import remover.ObjectRemover
import segmentation.Segmenter
import selection.SelectionController
import selection.SelectionState
import session.EditingSession
import state.EditorRequest
import state.HistoryEntry
import state.NavigationAction
import state.PathPoint
import state.ProgressState
import state.RemoverUiState
import task.RemovalTask
import toolbar.ToolbarListener
import toolbar.ToolbarState
import toolbar.ToolbarStateProvider
import tracking.Tracker
import utils.ensureDirectory
import utils.isBitmapEmpty
import utils.toRemovalInput

/**
 * Takes drawing and toolbar callbacks from the view and serves toolbar state back to it;
 * taskPriority is used only when pendingRequest is built from segmentation output.
 */
class RemoverViewModel constructor(
    private val editingSession: EditingSession,
    private val assistedCapabilityFactory: AssistedCapabilityFactory,
    private val taskPriority: Int,
    private val remover: ObjectRemover,
    private val segmenter: Segmenter,
    imageCache: ImageCache,
    private val downloadService: InferenceDownloadService,
    remoteConfig: RemoteConfig,
    purchasePreferences: PurchasePreferences,
    private val cacheDirectory: String,
    private val appConfig: AppConfig,
    private val selectionState: SelectionController,
    private val analytics: Tracker
) : ViewModel(),
    DrawingListener,
    ToolbarListener,
    ToolbarStateProvider {

    /**
     * Set by loadAndSegment from segmentation logits; stays null until a segmentation succeeds.
     */
    var pendingRequest: RemovalTask? = null

    /**
     * Second source tried when the session image fails to decode, and the path a new result is
     * compared against to enable Save.
     */
    var fallbackImagePath: String? = null
    /**
     * Cache path of the latest processed image, written by handleAction.
     */
    var imagePath: String? = null
    /**
     * Path of the last saved quarter-size mask; written only inside sampledSaveMutex in
     * onDrawEnded.
     */
    var sampledImagePath: String? = null
    var resultPath: String? = null
    var previewPath: String? = null

    /**
     * Premium status is read once here; every later update copies the current value and replaces
     * it.
     */
    val uiStateHolder = MutableStateFlow(RemoverUiState(isPremium = purchasePreferences.isPremium()))
    val uiStateLive: LiveData<RemoverUiState> = uiStateHolder.asLiveData()

    val editorRequest = MutableLiveData<Event<EditorRequest>>()
    val editorRequestLive: LiveData<Event<EditorRequest>> = editorRequest
    val bitmapEvent = MutableLiveData<Event<Bitmap>>()
    val bitmapEventLive: LiveData<Event<Bitmap>> = bitmapEvent
    val stringEvent = MutableLiveData<Event<String>>()
    /**
     * Undo and redo start disabled because both stacks start empty.
     */
    val toolbarState = MutableLiveData<ToolbarState>(
        ToolbarState(
            undoEnabled = false,
            redoEnabled = false,
            isCancelVisible = true,
            isTickVisible = true,
            isSmartToolbar = true
        )
    )
    val toolbarStateLive: LiveData<ToolbarState> = toolbarState

    /**
     * The top of undoStack is the latest stroke; undo moves it to redoStack and redo moves it
     * back.
     */
    val undoStack = Stack<HistoryEntry>()
    val redoStack = Stack<HistoryEntry>()

    /**
     * Points of the stroke in progress; onDrawEnded snapshots them before launching its coroutine.
     */
    var pathPoints: MutableList<PathPoint> = ArrayList()
    var loadingEvent = MutableLiveData<Event<Boolean>>()
    val loadingEventLive: LiveData<Event<Boolean>> = loadingEvent
    var warningVisible = MutableLiveData<Boolean>(false)
    val warningVisibleLive: LiveData<Boolean> = warningVisible

    val brushSize = MutableLiveData<Int>(50)

    var maskEvent = MutableLiveData<Event<Int>>()
    val maskEventLive: LiveData<Event<Int>> = maskEvent
    private val sliderEvent = MutableLiveData<Event<Int>>()
    var brushSizeEvent = MutableLiveData<Event<Message>>()
    val brushSizeEventLive: LiveData<Event<Message>> = brushSizeEvent
    var clearEvent = MutableLiveData<Event<Unit>>()
    val clearEventLive: LiveData<Event<Unit>> = clearEvent

    val navigationEvent = MutableLiveData<Event<NavigationAction>>()
    private val hintEvent = MutableLiveData<Event<String>>()
    var backNavigationEvent = MutableLiveData<Event<NavigationAction>>()
    val backNavigationEventLive: LiveData<Event<NavigationAction>> = backNavigationEvent

    val cancelEvent = MutableLiveData<Event<ProgressState>>()
    var progressEvent = MutableLiveData<Event<ProgressState>>(Event(ProgressState()))
    val progressEventLive: LiveData<Event<ProgressState>> = progressEvent
    var secondaryProgressEvent = MutableLiveData<Event<ProgressState>>(Event(ProgressState()))
    val secondaryProgressEventLive: LiveData<Event<ProgressState>> = secondaryProgressEvent
    var errorEvent = MutableLiveData<Event<Exception>>()
    val errorEventLive: LiveData<Event<Exception>> = errorEvent
    var downloadingEvent = MutableLiveData<Event<Boolean>>()
    val downloadingEventLive: LiveData<Event<Boolean>> = downloadingEvent

    var resetEvent = MutableLiveData<Event<Unit>>()
    val resetEventLive: LiveData<Event<Unit>> = resetEvent
    var undoEvent = MutableLiveData<Event<Unit>>()
    val undoEventLive: LiveData<Event<Unit>> = undoEvent

    var exportEvent = MutableLiveData<Event<String>>()
    val exportEventLive: LiveData<Event<String>> = exportEvent

    private val eventBus = EventBus()

    /**
     * Keeps the history push and mask save of consecutive strokes in stroke order.
     */
    private val sampledSaveMutex = Mutex()

    /**
     * Built on first access by the factory, bound to viewModelScope.
     */
    val engine: EditorEngine by lazy { assistedCapabilityFactory.create(viewModelScope) }

    /**
     * Stays true until a stroke leaves visible content; feeds isBusy.
     */
    var isMaskEmpty = true

    /**
     * Evaluated once at construction, so a later purchase does not change it.
     */
    val showAds = !purchasePreferences.isPremium()

    /**
     * Runs after uiStateHolder's initializer because that property is declared above; moving this
     * block higher would read an uninitialised flow. Starts in model type 1 and draw mode.
     */
    init {
        setModelSelectionType(1)
        setFeatureSelectionType(1)
    }

    /**
     * Shows both bars on progressEvent at the given step; secondaryProgressEvent is not touched.
     */
    private fun showProgress(
        mainStep: Int,
        primaryIndeterminate: Boolean = false,
        secondaryIndeterminate: Boolean = false
    ) {
        progressEvent.value = Event(ProgressState(
            isPrimaryProgressVisible = true,
            isSecondaryProgressVisible = true,
            mainProgressStep = mainStep,
            isPrimaryProgressIndeterminate = primaryIndeterminate,
            isSecondaryProgressIndeterminate = secondaryIndeterminate
        )
        )
    }

    /**
     * Hides both bars on progressEvent only; secondaryProgressEvent keeps its last value.
     */
    fun hidePrimaryProgress() {
        progressEvent.value = Event(ProgressState(
            isPrimaryProgressVisible = false,
            isSecondaryProgressVisible = false
        ))
    }

    fun hideSecondaryProgress() {
        secondaryProgressEvent.value = Event(ProgressState(
            isPrimaryProgressVisible = false,
            isSecondaryProgressVisible = false
        ))
    }

    /**
     * Writes the full bitmap as a JPEG with a random UUID name in a fixed cache subfolder, so each
     * call creates a new file and returns its path.
     */
    private fun saveBitmapToCache(bitmap: Bitmap): String {
        val file = "${cacheDirectory}${File.separator}galnoRio"
        ensureDirectory(file)
        val path = "${file}${File.separator}${UUID.randomUUID()}.jpg"
        saveToFile(bitmap, path, false)
        return path
    }

    // Stores a quarter-size copy of the mask.
    private fun saveSampledBitmap(bitmap: Bitmap): String {
        // Integer division: a 1001×803 mask is saved as 250×200.
        val sampledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 4, bitmap.height / 4, false)
        val file = "${cacheDirectory}${File.separator}galnoRio"
        ensureDirectory(file)
        val path = "${file}${File.separator}${UUID.randomUUID()}.jpg"
        saveToFile(sampledBitmap, path, true)
        return path
    }

    /**
     * Downscales the mask to at most 200 pixels per side before the emptiness check so that check
     * scans a small bitmap, then updates the isMaskEmpty field and the Remove and Clear flags.
     */
    private fun updateMaskState(bitmap: Bitmap) {
        var sampledBitmap = bitmap

        if (sampledBitmap.width >= 200 || sampledBitmap.height >= 200) {
            val maxDim = 200

            var newWidth = maxDim
            var newHeight = maxDim

            // Always 1, so the branch below only asks whether the bitmap is taller than it is
            // wide.
            val aspectRatio = maxDim.toFloat() / maxDim.toFloat()
            val bmpRatio = sampledBitmap.width.toFloat() / sampledBitmap.height

            // 800×400 gives bmpRatio 2, so height becomes 200/2 = 100 and the copy is 200×100;
            // 300×600 gives 0.5, so width becomes 100 and the copy is 100×200.
            if (aspectRatio > bmpRatio) {
                newWidth = (maxDim * bmpRatio).toInt()
            } else {
                newHeight = (maxDim / bmpRatio).toInt()
            }

            sampledBitmap = Bitmap.createScaledBitmap(sampledBitmap, newWidth, newHeight, true)
        }

        val isMaskEmpty = isBitmapEmpty(sampledBitmap)
        val currentState = uiStateHolder.value
        this.isMaskEmpty = isMaskEmpty
        uiStateHolder.value = currentState.copy(
            isRemoveEnabled = !isMaskEmpty,
            isClearEnabled = !isMaskEmpty
        )
    }

    /**
     * Enables undo and disables redo but leaves redoStack as it is; onDrawEnded clears redoStack
     * itself after calling this.
     */
    fun pushHistory(source: String, result: String, points: List<PathPoint>) {
        val history = HistoryEntry(source, result, points, emptyList())
        undoStack.push(history)
        toolbarState.value = toolbarState.value?.copy(
            undoEnabled = true,
            redoEnabled = false
        )
    }

    override fun onCompareToggled(value: Boolean) {
        // Inverted: while compare is on, the loading event carries false; postValue lets this be
        // called off the main thread.
        loadingEvent.postValue(Event(!value))
        analytics.track(AnalyticsEvent.Compare())
    }

    override fun observeToolbarState(): LiveData<ToolbarState> = toolbarStateLive

    /**
     * Each drawn point becomes one BrushStrokeAction on the engine; the bitmap argument is not
     * used here.
     */
    override fun onDraw(bitmap: Bitmap, drawPointF: PointF) {
        BrushStrokeAction(engine, drawPointF).run()
    }

    fun setFeatureSelectionType(type: Int) {
        // The engine call runs on Dispatchers.Default while UI state and selection mode change at
        // once, so the engine may catch up slightly later.
        viewModelScope.launch(Dispatchers.Default) {
            engine.setFeatureSelectionType(type)
        }
        uiStateHolder.value = uiStateHolder.value.copy(
            featureSelectionType = type
        )

        // Type 1 selects draw, 2 selects erase, 3 keeps isEnabled and sets the other three
        // selection flags to false; any other value changes only the engine and UI state.
        when (type) {
            1 -> selectionState.selectDraw()
            2 -> selectionState.selectErase()
            3 -> selectionState.stateData.value = selectionState.stateData.value?.let {
                SelectionState(it.isEnabled, false, false, false)
            }
        }
    }

    fun setModelSelectionType(type: Int) {
        uiStateHolder.value = uiStateHolder.value.copy(
            modelSelectionType = type
        )
    }

    /**
     * On success, decodes the session image, or the fallback path if that fails, and does nothing
     * more if both fail.
     */
    private suspend fun loadAndSegment(action: ProcessingState) {
        when (action) {
            is ProcessingState.Success -> {
                var image = BitmapFactory.decodeFile(editingSession.imagePath)
                if (image == null) {
                    image = BitmapFactory.decodeFile(fallbackImagePath)
                }

                // Segment the image.
                if (image != null) {
                    val logits = segmenter.segment(image)
                    // The task gets the constructor's taskPriority and is stored before the
                    // segmentation is applied to the engine.
                    pendingRequest = toRemovalInput(logits).createTask(taskPriority)
                    ApplySegmentationCommand(engine, logits).execute()
                }
            }
            is ProcessingState.Loading -> Unit
            is ProcessingState.Failure -> {
                // Failure and any other state only hide the secondary bars, switching to Main
                // because LiveData.value must be set on the main thread.
                withContext(Dispatchers.Main) {
                    hideSecondaryProgress()
                }
            }
            else -> {
                withContext(Dispatchers.Main) {
                    hideSecondaryProgress()
                }
            }
        }
    }

    /**
     * Reports NoSelectionException when either path is null or empty; otherwise shows progress
     * step 1 and forwards the request as a one-shot event.
     */
    fun requestEditor(request: EditorRequest) {
        val isImagePathEmptyOrNull = imagePath.isNullOrEmpty()
        val isSampledImagePathEmptyOrNull = sampledImagePath.isNullOrEmpty()

        if (isImagePathEmptyOrNull || isSampledImagePathEmptyOrNull) {
            errorEvent.value = Event(NoSelectionException())
            return
        }
        viewModelScope.launch {
            showProgress(1)
        }
        editorRequest.value = Event(request)
    }

    /**
     * Moves the newest entry to redoStack; this method itself changes only the two stacks and the
     * toolbar flags. Analytics is tracked even when the stack is empty.
     */
    override fun onUndoClick(view: View) {
        viewModelScope.launch {
            if (undoStack.isNotEmpty()) {
                redoStack.push(undoStack.pop())
                toolbarState.value = toolbarState.value?.copy(
                    undoEnabled = !undoStack.empty(),
                    redoEnabled = true
                )
            }
        }
        analytics.track(AnalyticsEvent.Undo())
    }

    /**
     * Mirror of undo: redo stays enabled while redoStack still has entries.
     */
    override fun onRedoClick(view: View) {
        viewModelScope.launch {
            if (redoStack.isNotEmpty()) {
                undoStack.push(redoStack.pop())
                toolbarState.value = toolbarState.value?.copy(
                    undoEnabled = true,
                    redoEnabled = !redoStack.empty()
                )
            }
        }
        analytics.track(AnalyticsEvent.Redo())
    }

    override fun onDrawStarted(bitmap: Bitmap) {
        // Throws NullPointerException when the selection state has no value yet; the flag only
        // picks the analytics event name.
        val isSelect = selectionState.state.value?.isSelect!!
        val eventName = if (isSelect) "EditorDrawSelect" else "EditorDrawDeselect"
        analytics.track(AnalyticsEvent.Draw(eventName))

        // Hides the brush view and puts the engine into drawing mode for the length of the stroke.
        viewModelScope.launch {
            val editor = engine.brushView
            editor?.setVisible(false)
            SetDrawingCommand(engine, true).execute()
        }
        Log.d("RemoverViewModel", "onDrawStarted: ")
    }

    override fun onDrawEnded(bitmap: Bitmap) {
        viewModelScope.launch {
            // The view and mode come back 100 ms after the stroke ends, in a coroutine separate
            // from the history save below.
            delay(100)

            val editor = engine.brushView
            editor?.setVisible(true)
            SetDrawingCommand(engine, false).execute()
        }

        // Copy points.
        val copiedPoints = ArrayList<PathPoint>(pathPoints.size).also {
            // Each PathPoint is copied so later changes to pathPoints cannot alter the stored
            // history entry.
            for (point in pathPoints) {
                it.add(point.copy())
            }
        }

        viewModelScope.launch {
            // Saves run one at a time in stroke order. The image path must be set or this throws.
            // The entry records the sampled path held before this stroke; before the first stroke
            // that is a blank mask.
            sampledSaveMutex.withLock {
                val before = sampledImagePath ?: withContext(Dispatchers.IO) {
                    saveSampledBitmap(Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888))
                }
                pushHistory(imagePath!!, before, copiedPoints)
                // A new stroke drops the redo branch; pushHistory has already turned the redo
                // button off.
                redoStack.clear()
                // Saved after the push, so the next stroke's entry records this stroke's mask as
                // its before state.
                sampledImagePath = withContext(Dispatchers.IO) { saveSampledBitmap(bitmap) }
            }
        }
        Log.d("RemoverViewModel", "onDrawEnded: ")

        // Update mask state
        var sampledBitmap = bitmap
        // Same 200-pixel downscale and emptiness check as updateMaskState, run on the caller's
        // thread before the save coroutine has necessarily finished.
        if (sampledBitmap.width >= 200 || sampledBitmap.height >= 200) {
            val maxDim = 200

            var newWidth = maxDim
            var newHeight = maxDim

            val aspectRatio = maxDim.toFloat() / maxDim.toFloat()
            val bmpRatio = sampledBitmap.width.toFloat() / sampledBitmap.height

            if (aspectRatio > bmpRatio) {
                newWidth = (maxDim * bmpRatio).toInt()
            } else {
                newHeight = (maxDim / bmpRatio).toInt()
            }

            sampledBitmap = Bitmap.createScaledBitmap(sampledBitmap, newWidth, newHeight, true)
        }

        val isMaskEmpty = isBitmapEmpty(sampledBitmap)
        val currentState = uiStateHolder.value
        this.isMaskEmpty = isMaskEmpty
        uiStateHolder.value = currentState.copy(
            isRemoveEnabled = !isMaskEmpty,
            isClearEnabled = !isMaskEmpty
        )
        Log.d("RemoverViewModel", "onDrawEnded: empty $isMaskEmpty")
    }

    /**
     * The warning dialog is requested only when the screen is busy and the warning is not yet
     * showing; a second cancel while it shows, or any cancel when idle or of another kind, forces
     * navigation back.
     */
    fun onCancelClick(navigation: NavigationAction) {
        eventBus.launch(viewModelScope) {
            when {
                navigation == NavigationAction.ShowWarningDialog && isBusy() && !isWarningVisible() ->
                    backNavigationEvent.value = Event(NavigationAction.ShowWarningDialog)

                navigation == NavigationAction.ShowWarningDialog && isBusy() && isWarningVisible() ->
                    backNavigationEvent.value = Event(NavigationAction.ForceNavigateBack)

                else ->
                    backNavigationEvent.value = Event(NavigationAction.ForceNavigateBack)
            }
        }
    }

    /**
     * Busy when there are committed or pending edits or the mask still has content.
     */
    fun isBusy() = uiStateHolder.value.hasEdits || uiStateHolder.value.hasPendingEdits || !isMaskEmpty

    /**
     * A null value counts as not visible.
     */
    fun isWarningVisible() = warningVisibleLive.value == true

    /**
     * On success, caches the result image, publishes it and updates Save and history; failure and
     * any other state only hide the primary bars.
     */
    private suspend fun handleAction(action: ProcessingState) {
        when (action) {
            is ProcessingState.Success -> {
                // Encoding runs on Default, and imagePath is assigned before the bitmap event goes
                // out, so observers of that event already see the new path.
                withContext(Dispatchers.Default) {
                    imagePath = saveBitmapToCache(action.bitmap)
                }
                bitmapEvent.value = Event(action.bitmap)

                // Save is enabled unless the new cache path equals fallbackImagePath.
                uiStateHolder.value = uiStateHolder.value.copy(
                    isSaveEnabled = imagePath != fallbackImagePath
                )
                // Unless the session keeps history, the newest undo entry is dropped after each
                // successful result, and both toolbar flags are recomputed from the stacks.
                if (undoStack.isNotEmpty() && !editingSession.keepHistory) {
                    undoStack.pop()
                    toolbarState.value = toolbarState.value?.copy(
                        undoEnabled = !undoStack.empty(),
                        redoEnabled = !redoStack.empty()
                    )
                }
            }
            is ProcessingState.Loading -> Unit
            is ProcessingState.Failure -> {
                // Switches to Main because LiveData.value must be set on the main thread.
                withContext(Dispatchers.Main) {
                    hidePrimaryProgress()
                }
            }
            else -> {
                withContext(Dispatchers.Main) {
                    hidePrimaryProgress()
                }
            }
        }
    }
}
