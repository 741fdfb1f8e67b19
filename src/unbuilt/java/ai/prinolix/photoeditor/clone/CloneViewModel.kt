/*
 * Drives a clone brush screen: it loads the session image onto a canvas, keeps undo and redo
 * stacks of stroke snapshots, and tracks whether the drawing is empty so apply and compare can be
 * enabled. Image events from EditingSession are collected from init and passed to
 * handleImageEvent, which decodes the image, processes it, builds cloneMask and sets the image on
 * the lazily created canvas. Each finished draw pushes a history snapshot and saves a quarter-size
 * copy of the drawing, and these saves are chained through saveJob so they finish in draw order.
 * Screen state is published through editingSessionFlow, its LiveData mirror, uiState and Event
 * LiveData.
 */
package ai.prinolix.photoeditor.clone

import android.annotation.SuppressLint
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Stack
import java.util.UUID
import ai.prinolix.editor.download.inference.services.InferenceService
import brush.CloneAnalytics
import canvas.CloneCanvas
import capability.AssistedCapabilityFactory
import commands.DrawingModeCommand
import commands.SetImageCommand
import common.CloneViewModelScopeHolder
import common.Event
import delegates.fastLazy
import drawing.CloneDrawer
import events.EventsChannel
import extensions.ensureDirectory
import extensions.isBitmapEmpty
import extensions.toMaskRequest
import feature.CloneFeatureConfig
import history.CloneHistoryPath
import history.CloneMaskEditor
import history.CloneUiState
import imaging.CloneImageProcessor
import inference.CloneBitmapResult
import model.CloneDialogState
import model.CloneNavigation
import model.CloneState
import model.CloneStroke
import model.CloneStrokeSnapshot
import purchase.PurchasePreferences
import resource.Resource
import session.EditingSession
import storage.CloneWorkingDirectory
import tools.DrawPointCommand
import tracking.AnalyticsEvent
import utils.saveBitmap

/**
 * Implements the drawer, mask-editor and history callbacks the canvas and screen call into.
 */
@SuppressLint("LogNotTimber")
class CloneViewModel(
    private val editingSession: EditingSession,
    private val assistedCapabilityFactory: AssistedCapabilityFactory,
    private val cloneSubFeatureType: Int,
    workingDirectory: CloneWorkingDirectory,
    private val imageProcessor: CloneImageProcessor,
    inferenceService: InferenceService,
    purchasePreferences: PurchasePreferences,
    private val sourcePath: String,
    private val featureConfig: CloneFeatureConfig,
    private val analytics: CloneAnalytics,
    private val eventsChannel: EventsChannel,
) : ViewModel(), CloneDrawer, CloneMaskEditor, CloneHistoryPath {

    var cloneMask: CloneBitmapResult? = null
    var originalImagePath: String? = null
    /**
     * maskPath and resultImagePath must be set before a draw ends, because onDrawEnded unwraps
     * both with !!.
     */
    var maskPath: String? = null
    var resultImagePath: String? = null
    var sourcePathField: String? = null
    var cachePath: String? = null

    /**
     * The undo and redo flags in this state are updated by onUndoClick, onRedoClick and
     * pushHistory.
     */
    private val _uiState = MutableLiveData(CloneUiState(false, false, true, true, true))

    override val uiState: LiveData<CloneUiState> = _uiState

    /**
     * The premium flag is read once, at construction, and is not refreshed later in this class.
     */
    val editingSessionFlow = MutableStateFlow(
        CloneState(isPremium = purchasePreferences.isPremium())
    )
    val cloneStateLive = editingSessionFlow.asLiveData()

    private val _bitmapResult = MutableLiveData<Event<Bitmap>>()
    val bitmapResult: LiveData<Event<Bitmap>> = _bitmapResult
    val bitmapResultCache = MutableLiveData<Event<Bitmap>>()

    // Stack for undo operations
    val undoStack = Stack<CloneStrokeSnapshot>()

    // Stack for redo operations
    val redoStack = Stack<CloneStrokeSnapshot>()
    /**
     * Copied when a draw ends, so the pushed snapshot does not change if this list changes later.
     */
    private val _strokes = arrayListOf<CloneStroke>()
    /**
     * The most recent save coroutine; each new save waits on it first, so history pushes and file
     * writes happen in the order draws ended.
     */
    private var saveJob: Job? = null

    private val _errorMessage = MutableLiveData<Event<String>>()

    private val _isBusy = MutableLiveData<Event<Boolean>>()

    /**
     * Once true, a second warning request in onCancelClick navigates back instead of showing the
     * dialog again.
     */
    val isWarningShown = MutableLiveData(false)

    private val _cloneSubFeature = MutableLiveData(50)

    val selectedPosition = MutableLiveData<Int>()
    val processingLive = MutableLiveData<Boolean>()
    private val _saveProgress = MutableLiveData<Int>()
    private val _saveResult = MutableLiveData<Event<String>>()

    private val _navigationLive = MutableLiveData<Event<CloneNavigation>>()
    val navigationLive: LiveData<Event<CloneNavigation>> = _navigationLive

    private val _showWarningLive = MutableLiveData<Event<CloneNavigation>>()

    private val _dialogState = MutableLiveData(Event(CloneDialogState()))
    val dialogState: LiveData<Event<CloneDialogState>> = _dialogState
    private val _secondaryDialogState = MutableLiveData(Event(CloneDialogState()))
    private val _exportLive = MutableLiveData<Event<Unit>>()
    private val _exportErrorLive = MutableLiveData<Event<String>>()

    private val _closeEvent = MutableLiveData<Event<Unit>>()
    val closeEvent: LiveData<Event<Unit>> = _closeEvent
    private val _premiumPrompt = MutableLiveData<Event<Unit>>()

    private val viewModelScopeHolder = CloneViewModelScopeHolder()

    /**
     * Created on first access, with this view model passed to the factory.
     */
    val canvas: CloneCanvas by fastLazy { assistedCapabilityFactory.create(this) }

    /**
     * Holds the last emptiness check from a finished draw or an inference result; isBusy reads it.
     */
    var isCanvasEmpty = true

    init {
        purchasePreferences.isPremium()

        // Handle image events from the editing session
        viewModelScope.launch {
            // Runs for the view model's lifetime; each event is handled fully before the next is
            // collected.
            editingSession.imageEvents.collect { handleImageEvent(it) }
        }

        // Starts in tool mode 1 and sub-feature type 1.
        editingSessionFlow.value = editingSessionFlow.value.copy(toolMode = 1)
        setSubFeatureType(1)
    }

    // Setting the visibility of the mask
    override fun setMaskVisible(visible: Boolean) {
        // Posted rather than set, so it can be called off the main thread; hiding the mask marks
        // the screen busy.
        _isBusy.postValue(Event(!visible))
        eventsChannel.send(AnalyticsEvent.MaskVisibilityChanged())
    }

    override fun onUndoClick(view: View) {
        viewModelScope.launch {
            // An empty stack makes this a no-op, yet the Undo analytics event below is still sent.
            // With two undo entries and no redo entries, one undo leaves one in each, so both
            // flags become true.
            if (undoStack.isEmpty()) return@launch
            redoStack.push(undoStack.pop())
            _uiState.value = _uiState.value?.copy(
                canUndo = undoStack.isNotEmpty(),
                canRedo = true
            )
        }
        eventsChannel.send(AnalyticsEvent.Undo())
    }

    override fun onRedoClick(view: View) {
        viewModelScope.launch {
            // Mirrors undo: the top redo snapshot moves back onto the undo stack, and redo stays
            // enabled only while entries remain.
            if (redoStack.isEmpty()) return@launch
            undoStack.push(redoStack.pop())
            _uiState.value = _uiState.value?.copy(
                canUndo = true,
                canRedo = redoStack.isNotEmpty()
            )
        }
        eventsChannel.send(AnalyticsEvent.Redo())
    }

    override fun onDrawStarted(bitmap: Bitmap) {
        val isSelected = analytics.drawState.value?.isSelected
        // drawState must hold a value before any draw starts, or the !! throws.
        val eventName = if (isSelected!!) "EditorDrawSelect" else "EditorDrawDeselect"
        eventsChannel.send(AnalyticsEvent.Draw(eventName))
        viewModelScope.launch {
            // The overlay is turned off and drawing mode entered in a coroutine, after the
            // analytics event has been sent.
            canvas.overlay?.setEnabled(false)
            DrawingModeCommand(canvas, true).execute()
        }
        Log.d("EditorViewModel", "onDrawStarted: ")
    }

    override fun onDrawEnded(bitmap: Bitmap) {
        viewModelScope.launch {
            // Waits 100 ms before turning the overlay back on and leaving drawing mode.
            delay(100)
            canvas.overlay?.setEnabled(true)
            DrawingModeCommand(canvas, false).execute()
        }
        val strokes = _strokes.map { it.copy() }
        val previousSave = saveJob
        saveJob = viewModelScope.launch {
            // Waits for the previous save, so this snapshot records the result path that save
            // wrote.
            previousSave?.join()
            // The snapshot takes the result path from before this draw; the path of this draw's
            // file becomes the result for the next snapshot.
            pushHistory(maskPath!!, resultImagePath!!, strokes)
            redoStack.clear()
            // The quarter-size file is written on the IO dispatcher and its path replaces
            // resultImagePath.
            resultImagePath = withContext(Dispatchers.IO) { saveSampledBitmap(bitmap) }
        }
        Log.d("EditorViewModel", "onDrawEnded: ")
        // Downscale to fit within 200x200 before checking whether the drawing is empty
        val checkBitmapSize =
            if (bitmap.width >= 200 || bitmap.height >= 200) {
                // Fits the bitmap into a 200x200 box while keeping its aspect. For 800x400, curr
                // is 2.0, so the else branch gives 200x100. For 300x600, curr is 0.5, which is
                // below 1, so the result is 100x200. For 250x100, the result is 200x80. A bitmap
                // with both sides under 200 is checked as it is.
                val diff = 200f / 200f
                val curr = bitmap.width.toFloat() / bitmap.height.toFloat()
                var newWidth = 200
                val newHeight: Int
                if (diff > curr) {
                    newHeight = 200
                    newWidth = (200f * curr).toInt()
                } else {
                    newHeight = (200f / curr).toInt()
                }
                Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
            } else {
                bitmap
            }
        // This check runs on the calling thread and sets both the stored flag and the apply and
        // compare flags.
        val isEmpty = isBitmapEmpty(checkBitmapSize)
        val value = editingSessionFlow.value
        isCanvasEmpty = isEmpty
        editingSessionFlow.value = value.copy(
            canApply = !isEmpty,
            canCompare = !isEmpty
        )
        Log.d("EditorViewModel", "onDrawEnded: empty $isEmpty")
    }

    /**
     * True while loading, while a canvas or mask is present, or when the drawing is not empty;
     * onCancelClick uses this to decide whether to warn.
     */
    fun isBusy() =
        editingSessionFlow.value.isLoading || editingSessionFlow.value.hasCanvasOrMask || !isCanvasEmpty

    /**
     * Uses the synchronous LiveData setter, so it needs the main thread. It turns redo off in
     * uiState, while onDrawEnded clears the redo stack itself after calling this.
     */
    fun pushHistory(original: String, result: String, strokes: List<CloneStroke>) {
        val historyState = CloneStrokeSnapshot(original, result, strokes, emptyList())

        undoStack.push(historyState)
        _uiState.value = _uiState.value?.copy(
            canUndo = true,
            canRedo = false
        )
    }

    override fun onDrawPoint(bitmap: Bitmap, drawPointF: PointF) {
        // Runs straight away on the calling thread, not in a coroutine.
        DrawPointCommand(canvas, drawPointF).perform()
    }

    /**
     * The warning dialog is shown only for a warning request while busy and before the warning has
     * been shown. A repeat request then forces back, and every other case forces back as well.
     */
    fun onCancelClick(navigation: CloneNavigation) {
        viewModelScopeHolder.launch(viewModelScope) {
            val warningDialog = CloneNavigation.ShowWarningDialog
            val forceBack = CloneNavigation.ForceNavigateBack
            when {
                navigation == warningDialog && isBusy() && isWarningShown.value != true -> {
                    _navigationLive.value = Event(warningDialog)
                }

                navigation == warningDialog && isBusy() && isWarningShown.value == true -> {
                    _navigationLive.value = Event(forceBack)
                }

                else -> {
                    _navigationLive.value = Event(forceBack)
                }
            }
        }
    }

    /**
     * Changes only subFeatureType and leaves the rest of the state as it is.
     */
    fun setSubFeatureType(type: Int) {
        val copy = editingSessionFlow.value.copy(
            subFeatureType = type
        )
        editingSessionFlow.value = copy
    }

    private suspend fun handleInferenceResult(result: Resource) {
        when (result) {
            is Resource.Success -> {
                // The emptiness check runs on the Default dispatcher, but the bitmap is still
                // published with the main-thread setter afterwards.
                withContext(Dispatchers.Default) {
                    updateCanvasEmptyState(result.bitmap)
                }
                _bitmapResult.value = Event(result.bitmap)
            }

            is Resource.Loading -> Unit

            is Resource.Error -> withContext(Dispatchers.Main) {
                editingSessionFlow.value = editingSessionFlow.value.copy(isLoading = false)
            }

            else -> withContext(Dispatchers.Main) {
                editingSessionFlow.value = editingSessionFlow.value.copy(isLoading = true)
            }
        }
    }

    private suspend fun handleImageEvent(event: Resource) {
        when (event) {
            is Resource.Success -> {
                // Uses the session image path first and falls back to originalImagePath. If
                // neither decodes, nothing changes.
                var bitmap = BitmapFactory.decodeFile(editingSession.imagePath)
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeFile(originalImagePath)
                }
                if (bitmap != null) {
                    val imageSource = imageProcessor.process(bitmap)
                    // The mask request uses the sub-feature type given at construction, not the
                    // one held in editingSessionFlow.
                    cloneMask = toMaskRequest(imageSource).forFeature(cloneSubFeatureType)
                    SetImageCommand(canvas, imageSource).execute()
                }
            }

            is Resource.Loading -> Unit

            is Resource.Error -> withContext(Dispatchers.Main) {
                editingSessionFlow.value = editingSessionFlow.value.copy(isLoading = false)
            }

            else -> withContext(Dispatchers.Main) {
                editingSessionFlow.value = editingSessionFlow.value.copy(isLoading = true)
            }
        }
    }

    // Saves a quarter-size copy of the bitmap and returns its path
    private fun saveSampledBitmap(
        bitmap: Bitmap
    ): String {
        val originalWidth = bitmap.width
        val originalHeight = bitmap.height
        // Integer division: a 1001x603 bitmap becomes 250x150. A side under 4 pixels gives 0,
        // which createScaledBitmap rejects.
        val newWidth = originalWidth / 4
        val newHeight = originalHeight / 4

        // With filtering off, the scaled pixels are sampled without smoothing.
        val sampledBitmap = Bitmap.createScaledBitmap(
            bitmap,
            newWidth,
            newHeight,
            false
        )

        val outputDir = "$sourcePath${File.separator}galnoRio"
        ensureDirectory(outputDir)
        // A random UUID name means each save creates a new file, and earlier files are not removed
        // here.
        val outputPath = "$outputDir${File.separator}${UUID.randomUUID()}.jpg"
        saveBitmap(
            sampledBitmap,
            outputPath,
            true
        )
        return outputPath
    }

    // Downscales to fit within 200x200 and updates the state depending on whether the drawing is empty
    private fun updateCanvasEmptyState(bitmap: Bitmap) {
        var checkBitmap = bitmap
        // Uses the same fitting as onDrawEnded. For 1080x1920, curr is 0.5625, so the check uses
        // 112x200.
        var newWidth = 200
        if (bitmap.width >= 200 || bitmap.height >= 200) {
            val diff = 200f / 200f
            val curr = bitmap.width.toFloat() / bitmap.height.toFloat()
            val newHeight: Int
            if (diff > curr) {
                newWidth = (200f * curr).toInt()
                newHeight = 200
            } else {
                newHeight = (200f / curr).toInt()
            }
            checkBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
        }
        val isEmpty = isBitmapEmpty(checkBitmap)
        val value = editingSessionFlow.value
        isCanvasEmpty = isEmpty
        editingSessionFlow.value = value.copy(
            canApply = !isEmpty,
            canCompare = !isEmpty
        )
    }
}
