/*
 * Runs a brush-driven watermark removal screen on top of a remover capability. The capability is
 * built on first use, receives stroke events as commands, and sends inference results back to this
 * model. A successful result writes full-size and quarter-size copies to the cache, replaces both
 * paths and publishes the bitmap. A finished stroke records the current paths and copied
 * watermarks as a history entry, saves a quarter-size snapshot and rechecks blankness to enable
 * saving. Views read everything through LiveData one-shot Events, and stroke handling needs at
 * least one successful result first.
 */
package ai.prinolix.photoeditor.watermark.ui

import action.DrawingModeCommand
import ai.prinolix.editor.download.inference.services.InferenceService
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import brush.DrawPointCommand
import capability.CapabilityKey
import config.EditorConfig
import drawing.DrawListener
import drawing.DrawingToggleListener
import drawing.DrawingUiState
import drawing.UndoRedoListener
import event.ClickDebouncer
import event.Event
import factory.AssistedCapabilityFactory
import java.io.File
import java.util.Stack
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layer.LayerItem
import loader.BitmapLoader
import model.ButtonState
import model.HistoryEntry
import model.NavigationAction
import model.Watermark
import purchase.PurchasePreferences
import removal.RefreshPreviewCommand
import removal.RemoveObjectCommand
import remover.RemoverCapability
import repository.WatermarkRepository
import result.InferenceResult
import session.EditingSession
import state.WatermarkState
import storage.BitmapStorage
import util.unsafeLazy
import utils.ImageUtils

class WatermarkViewModel constructor(
    private val editingSession: EditingSession,
    private val assistedCapabilityFactory: AssistedCapabilityFactory,
    private val index: Int,
    private val watermarkRepository: WatermarkRepository,
    editorConfig: EditorConfig,
    private val inferenceService: InferenceService,
    private val dependencies: PurchasePreferences,
    private val cacheDir: String,
    private val capabilityKey: CapabilityKey
) : ViewModel(), DrawListener, UndoRedoListener, DrawingToggleListener {

    /**
     * Not set in the code shown, so any read before outside assignment throws.
     */
    lateinit var bitmapLoader: BitmapLoader
    /**
     * Cache path of the latest full-size inference result. Only handleResult sets it.
     */
    var imagePath: String? = null
    /**
     * Quarter-size snapshot path, set by inference results and by the stroke saves in onDrawEnded.
     */
    var sampledPath: String? = null
    /**
     * Increased once per successful result, so stroke saves started before that result discard
     * their path.
     */
    private var sampleGeneration = 0
    /**
     * The latest stroke save, which the next stroke save joins so that assignments keep stroke
     * order.
     */
    private var sampleSaveJob: Job? = null
    var cachePath: String? = null
    var outputPath: String? = null

    /**
     * Starts true, so with no strokes and no results, isInteractionLocked depends only on the undo
     * and redo flags.
     */
    private var isCanvasBlank: Boolean = true;

    private val mutableUiState = MutableLiveData(
        DrawingUiState(false, false, true, true, true)
    )
    private val uiState = mutableUiState as LiveData<DrawingUiState>
    /**
     * isPurchased is read once, at construction.
     */
    private val bitmapState = MutableStateFlow(
        WatermarkState(isPurchased = dependencies.isPurchased())
    )
    val bitmapStateLiveData = bitmapState.asLiveData()


    /**
     * Passed unchanged to RemoveObjectCommand on each finished stroke.
     */
    var brushSize: Int = 1000;
    private val savingEvent = MutableLiveData<Event<String>>()

    private var navigationEvent = MutableLiveData<Event<NavigationAction>>()
    val navigationEventLiveData = navigationEvent as LiveData<Event<NavigationAction>>

    private val processedBitmapLiveEvent = MutableLiveData<Event<Bitmap>>()
    val processedBitmapLiveData =
        processedBitmapLiveEvent as LiveData<Event<Bitmap>>

    private val layersLiveEvent = MutableLiveData<List<LayerItem>>()
    val layersLiveData = layersLiveEvent

    var watermarkList: List<Watermark> = ArrayList()

    private val clickDebouncer = ClickDebouncer()

    /**
     * The init block below reads this, so the capability is built during construction.
     */
    val session: RemoverCapability by unsafeLazy {
        assistedCapabilityFactory.create(capabilityKey).build() as RemoverCapability
    }

    private val _points = arrayListOf<PointF>()
    private val clearLiveEvent = MutableLiveData<Event<Unit>>()
    val clearLiveData = clearLiveEvent as LiveData<Event<Unit>>

    private var drawingStateLiveEvent = MutableLiveData<Event<Boolean>>()
    val drawingStateLiveData = drawingStateLiveEvent as LiveData<Event<Boolean>>

    private var undoLiveEvent = MutableLiveData<Event<Unit>>()
    val undoLiveData = undoLiveEvent as LiveData<Event<Unit>>

    private var redoLiveEvent = MutableLiveData<Event<Unit>>()
    val redoEventLiveData = redoLiveEvent

    private var undoButtonStateLiveEvent = MutableLiveData(Event(ButtonState()))
    val undoButtonStateLiveData = undoButtonStateLiveEvent as LiveData<Event<ButtonState>>

    private var redoButtonStateLiveEvent = MutableLiveData(Event(ButtonState()))
    val redoButtonStateLiveData = redoButtonStateLiveEvent as LiveData<Event<ButtonState>>

    private var errorLiveEvent = MutableLiveData<Event<Exception>>()
    val errorLiveData = errorLiveEvent as LiveData<Event<Exception>>

    private var saveLiveEvent = MutableLiveData<Event<Unit>>()
    val saveLiveData = saveLiveEvent as LiveData<Event<Unit>>

    init {
        // Runs until the ViewModel is cleared, turning each emitted result into LiveData events.
        viewModelScope.launch {
            session.results.collect { handleResult(this@WatermarkViewModel, it) }
        }
    }

    private val undoList: Stack<HistoryEntry> = Stack()
    private val redoList: Stack<HistoryEntry> = Stack()

    fun onCancelClick(action: NavigationAction) {
        // Debounced, so rapid repeat taps emit at most one navigation event.
        clickDebouncer.debounce(viewModelScope) {
            when {
                // Only a ShowWarningDialog request while interaction is locked re-emits the
                // dialog; every other case navigates back at once.
                action == NavigationAction.ShowWarningDialog && isInteractionLocked() -> {
                    navigationEvent.value =
                        Event(NavigationAction.ShowWarningDialog)
                }

                action == NavigationAction.ShowWarningDialog && isInteractionLocked() -> {
                    navigationEvent.value =
                        Event(NavigationAction.ForceNavigateBack)
                }

                else -> {
                    navigationEvent.value =
                        Event(NavigationAction.ForceNavigateBack)
                }
            }
        }
    }

    fun endEditingSession() {
        editingSession.isEditing = false
    }

    /**
     * True when the state flow reports undo or redo as available, or when the last checked canvas
     * was not blank.
     */
    fun isInteractionLocked(): Boolean {
        return bitmapState.value.isUndoAvailable
                || bitmapState.value.isRedoAvailable
                || !isCanvasBlank
    }

    override fun onDrawingModeChanged(isEnabled: Boolean) {
        // Posts the inverse of the flag, and postValue allows calls from any thread.
        drawingStateLiveEvent.postValue(Event(!isEnabled))
    }

    override fun observeUiState(): LiveData<DrawingUiState> {
        return this.uiState
    }

    override fun onDraw(bitmap: Bitmap, drawPointF: PointF) {
        DrawPointCommand(session, drawPointF).run()
    }

    override fun onUndoClick(view: View) {
        viewModelScope.launch {
            // An empty undo stack makes the click a no-op.
            if (undoList.isEmpty()) return@launch
            // The popped entry moves whole onto the redo stack. watermarkList itself is not
            // changed here.
            redoList.push(undoList.pop())
            refreshLayers()
            undoLiveEvent.value = Event(Unit)
        }
    }

    override fun onRedoClick(view: View) {
        viewModelScope.launch {
            if (redoList.isEmpty()) return@launch
            undoList.push(redoList.pop())
            refreshLayers()
            redoLiveEvent.value = Event(Unit)
        }
    }

    override fun onDrawStarted(bitmap: Bitmap) {
        viewModelScope.launch {
            // Touch is turned off for the stroke and turned back on in onDrawEnded.
            session.canvas?.setTouchEnabled(false)
            DrawingModeCommand(session, true).execute()
        }
        Log.d("RemoverViewModel", "onDrawStarted: ")
    }

    override fun onDrawEnded(bitmap: Bitmap) {
        viewModelScope.launch {
            // Waits 100 ms before restoring touch and running removal on the finished stroke.
            delay(100)
            session.canvas?.setTouchEnabled(true)
            DrawingModeCommand(session, false).execute()
            RemoveObjectCommand(session, _points, watermarkList, brushSize).execute()
            RefreshPreviewCommand(session).execute()
        }
        val list = mutableListOf<Watermark>()
        // Each watermark is copied, so later edits to watermarkList items do not alter the history
        // entry.
        watermarkList.forEach {
            list.add(it.copy())
        }
        // Throws if no inference result has set both paths yet. The entry records the sampled path
        // as it was before the stroke, because the save below replaces `sampledPath` only later,
        // once the IO write returns.
        pushHistoryEntry(imagePath!!, sampledPath!!, list)

        // A new stroke discards any redo entries.
        redoList.clear()
        // Stroke saves land in stroke order; a result that arrived since the stroke keeps its own
        // sampled path.
        val generation = sampleGeneration
        val previousSave = sampleSaveJob
        // The file write runs on IO while other saves may still be writing. Only the path
        // assignment waits on the previous job.
        sampleSaveJob = viewModelScope.launch {
            val path = withContext(Dispatchers.IO) { saveSampledBitmap(this@WatermarkViewModel, bitmap) }
            previousSave?.join()
            if (generation == sampleGeneration) sampledPath = path
        }

        Log.d("RemoverViewModel", "onDrawEnded: ")

        // Downscale to at most 200px on the longer side before the blank check
        val sampledResolution = 200

        // Bitmaps with both sides under 200 px are checked as they are.
        val scaledBitmap = if (bitmap.width >= sampledResolution || bitmap.height >= sampledResolution) {
            val widthRatio: Float
            val heightRatio: Float
            val ratio =
                sampledResolution.toFloat() / sampledResolution
            val bitmapRatio =
                (bitmap.width.toFloat() / bitmap.height.toFloat())
            // ratio is always 1, so this compares against the bitmap's aspect ratio. For 500x1000,
            // bitmapRatio is 0.5, giving 100x200. For 1000x500 it is 2, giving 200x100.
            if (ratio > bitmapRatio) {
                heightRatio = sampledResolution.toFloat()
                widthRatio = heightRatio * bitmapRatio
            } else {
                widthRatio = sampledResolution.toFloat()
                heightRatio = widthRatio / bitmapRatio
            }

            Bitmap.createScaledBitmap(
                bitmap,
                widthRatio.toInt(),
                heightRatio.toInt(),
                true
            )
        } else {
            bitmap
        }

        isCanvasBlank = ImageUtils.isBlank(scaledBitmap)

        val current = bitmapState.value
        // Saving is enabled only when the downscaled stroke bitmap is not blank.
        bitmapState.value = current.copy(isEnabledSave = !isCanvasBlank)
        Log.d("RemoverViewModel", "onDrawEnded: empty ${isCanvasBlank}")
    }

    companion object {
        /**
         * Writes a full-size JPEG under a fixed cache subfolder with a random UUID name, so each
         * call creates a new file.
         */
        private fun saveBitmapToCache(model: WatermarkViewModel, bitmap: Bitmap): String {
            val basePath = model.cacheDir + File.separator + "galnoRio"
            ImageUtils.createDirectory(basePath)
            val bitmapPath = basePath + File.separator + UUID.randomUUID() + ".jpg"
            BitmapStorage.save(bitmap, bitmapPath, false)
            return bitmapPath
        }

        private suspend fun handleResult(model: WatermarkViewModel, result: InferenceResult) {
            when (result) {
                is InferenceResult.Success -> {
                    // Both writes and the blankness check run off the main thread. The path fields
                    // are assigned only after the switch back.
                    val (savedImagePath, savedSampledPath) = withContext(Dispatchers.Default) {
                        val image = saveBitmapToCache(model, result.bitmap)
                        val sampled = saveSampledBitmap(model, result.bitmap)
                        updateCanvasState(model, result.bitmap)
                        image to sampled
                    }
                    model.imagePath = savedImagePath
                    model.sampledPath = savedSampledPath
                    // Makes any stroke save started before this result skip its sampledPath
                    // assignment.
                    model.sampleGeneration++
                    model.processedBitmapLiveEvent.value = Event(result.bitmap)
                }

                is InferenceResult.Loading -> Unit

                is InferenceResult.Failure -> withContext(Dispatchers.Main) {
                    // Posts on Main because setValue requires the main thread.
                    model.errorLiveEvent.value = Event(result.exception)
                }

                else -> withContext(Dispatchers.Main) {
                    // Any result type besides Success, Loading and Failure clears the canvas.
                    model.clearLiveEvent.value = Event(Unit)
                }
            }
        }

        /**
         * Writes a quarter-size JPEG under the same folder as full-size images. For example,
         * 1000x800 becomes 250x200. Sides are divided with integer division, so a side under 4 px
         * gives 0, which createScaledBitmap rejects.
         */
        private fun saveSampledBitmap(
            model: WatermarkViewModel,
            bitmap: Bitmap
        ): String {
            val sampledBitmap = Bitmap.createScaledBitmap(
                bitmap,
                bitmap.width / 4,
                bitmap.height / 4, false
            )
            val basePath = model.cacheDir + File.separator + "galnoRio"
            ImageUtils.createDirectory(basePath)
            val bitmapPath = basePath + File.separator + UUID.randomUUID() + ".jpg"
            BitmapStorage.save(sampledBitmap, bitmapPath, true);
            return bitmapPath
        }

        /**
         * Repeats the blankness test from onDrawEnded for a result bitmap. It sets isCanvasBlank
         * and isEnabledSave together.
         */
        private fun updateCanvasState(model: WatermarkViewModel, bitmap: Bitmap) {
            val sampledResolution = 200

            val scaledBitmap = if (bitmap.width >= sampledResolution || bitmap.height >= sampledResolution) {
                val widthRatio: Float
                val heightRatio: Float
                val ratio =
                    sampledResolution.toFloat() / sampledResolution.toFloat()
                val bitmapRatio =
                    (bitmap.width.toFloat() / bitmap.height.toFloat())
                if (ratio > bitmapRatio) {
                    heightRatio = sampledResolution.toFloat()
                    widthRatio = heightRatio * bitmapRatio
                } else {
                    widthRatio = sampledResolution.toFloat()
                    heightRatio = widthRatio / bitmapRatio
                }

                Bitmap.createScaledBitmap(
                    bitmap,
                    widthRatio.toInt(),
                    heightRatio.toInt(),
                    true
                )
            } else {
                bitmap
            }

            val isBlank = ImageUtils.isBlank(scaledBitmap)
            val current = model.bitmapState.value
            model.isCanvasBlank = isBlank
            model.bitmapState.value = current.copy(isEnabledSave = !isBlank)
        }
    }

    fun resetRedoButtonState() {
        // Replaces the redo button state with ButtonState(false, false).
        redoButtonStateLiveEvent.value = Event(ButtonState(false, false))
    }

    fun refreshLayers() {
        // Rebuilds each layer's path and offsetInfo from watermarkList at the layer's index. No
        // layers leaves the value null, and an index past the list end throws.
        layersLiveEvent.value = layersLiveData.value?.map { layer ->
            val watermark = watermarkList[layer.index]
            layer.copy(path = watermark.path, offsetInfo = watermark.offsetInfo)
        }
    }

    fun pushHistoryEntry(
        input: String,
        output: String,
        watermarks: List<Watermark>
    ) {
        // The third HistoryEntry argument is always empty here.
        val entry = HistoryEntry(input, output, emptyList(), watermarks)
        undoList.push(entry)
        // Sets the first two DrawingUiState properties to true and false and keeps the rest.
        mutableUiState.value = mutableUiState.value?.copy(true, false)
    }
}
