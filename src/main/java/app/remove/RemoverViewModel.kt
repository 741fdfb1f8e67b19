/*
 * Holds the state of the mask editing screen: the paths of the saved image, the working image and
 * the mask, a UI state StateFlow, and many LiveData events that the screen observes. Toolbar and
 * paint callbacks drive it. Each finished stroke pushes the current image and mask paths onto the
 * undo stack, clears the redo stack, saves a quarter-size mask file in the background, and
 * rechecks whether the mask is empty. Detection results arrive through handleEvent, which prepares
 * bitmaps off the main thread before it publishes them. Heavier work is handed to job classes and
 * extension functions that read this class's internal members, so renaming those members breaks
 * them.
 */
package app.remove

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import android.view.View
import androidx.core.graphics.scale
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent as AppEvent
import app.analytics2.DeferredInitializer
import app.analytics2.SdkEventTracker
import app.support.BitmapUtils
import app.capability.DrawPointAction
import toolbar.ToolbarActionListener
import toolbar.ToolbarState
import app.database.SchemaHelper
import app.di.ModuleFactory
import app.dispatch.InferenceApi
import ai.prinolix.editor.framework.model.drawerase.DrawEraseEventImpl as ObjectHolder
import editing.EditingSession
import app.editor.core.ScreenEventBus
import ai.prinolix.photoeditor.remove.hints.RemoverHintsRepository as HintsRepository
import app.flow.observer.Debouncer
import app.flow.observer.Event
import app.image.BitmapItem
import app.image.DetectionState
import app.image.FirstSingleton
import app.image.SecondSingleton
import app.imageutils.ImageUtils
import paint.PaintSettings
import app.purchases.SubscriptionStore
import app.remover.model.DetectionUiState
import app.remover.model.FeatureSelectionType
import app.remover.model.HomeAction
import app.remover.model.ModelSelectionType
import app.remover.model.RemoveInstanceModel
import app.remover.model.RemoverStackModel
import app.remover.model.RemoverUiState
import render.RenderSurface
import geometry.BaseDimensions
import app.tools.ToolbarFlags
import errors.ErrorEvent
import app.util.ContentResolverUtils
import java.io.File
import java.util.Stack
import java.util.UUID
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * appFileDir is the root under which saveBitmap and saveScaledBitmap write their files.
 * purchasePreferences is read only during construction, to seed the UI state.
 */
class RemoverViewModel(
    internal val editingSession: EditingSession,
    private val assistedCapabilityFactory: ModuleFactory,
    internal val brushSize: Int,
    private val hintsRepository: HintsRepository,
    internal val bitmapResourceFactory: SchemaHelper,
    private val inferenceAPI: InferenceApi,
    purchasePreferences: SubscriptionStore,
    private val appFileDir: String,
    private val glRenderOperationInteractor: ScreenEventBus,
    private val drawEraseEvent: ObjectHolder,
    private val analytics: SdkEventTracker,
) : ViewModel(), PaintSettings, ToolbarActionListener {
    // Resources
    internal var savedImagePath: String? = null
    /**
     * The current working image. onDrawEnded requires it to be non-null, and comparing it with
     * savedImagePath decides whether save is enabled.
     */
    internal var imagePath: String? = null
    /**
     * Path of the latest mask file. saveMaskJob replaces it after each stroke, and onDrawEnded
     * requires it to be non-null when it pushes an undo entry.
     */
    internal var maskPath: String? = null
    /**
     * Takes the value of initialMaskPath each time prepareBitmapsTask finishes.
     */
    internal var cachedPath: String? = null
    internal var previewSize: BaseDimensions? = null

    // UI state
    internal val _uiState = MutableStateFlow(RemoverUiState(purchasePreferences.isSubscribed()))
    /**
     * A LiveData view of the same state, for observers that use LiveData. It follows _uiState only
     * while it is observed.
     */
    val uiStateFlow = _uiState.asLiveData()

    /**
     * Tool flags of the current selection mode (see [selectFeature]). Only the draw-deselect flag
     * is read, to name a stroke's analytics screen.
     */
    internal val toolbarFlags = MutableLiveData<ToolbarFlags?>(ToolbarFlags(true, true, false, true))


    /**
     * Takes each detection result's bitmap, wrapped in an Event, after the bitmaps for that result
     * are prepared.
     */
    private val _hintVisibility = MutableLiveData<Event<Bitmap>>()
    val hintVisibilityView get() = _hintVisibility

    private val _warningVisibility = MutableLiveData<Boolean>()


    /**
     * Starts with undo and redo disabled. pushEdit and handleEvent update it, and isBusy reads it.
     */
    private val _undoRedoState = MutableLiveData<ToolbarState>(
        ToolbarState(
            undoEnabled = false,
            redoEnabled = false,
            isCancelVisible = true,
            isTickVisible = true,
            isSmartToolbar = true,
        )
    )
    fun getUndoRedoStateLiveData(): LiveData<ToolbarState> = _undoRedoState

    /**
     * Each entry holds an image path, a mask path and the instance list at that moment.
     * onDrawEnded pushes entries and handleEvent pops them.
     */
    internal val undoStack = Stack<RemoverStackModel>()
    /**
     * Cleared whenever a stroke ends, so a new edit drops the redo history.
     */
    internal val redoStack = Stack<RemoverStackModel>()
    /**
     * onDrawEnded stores each item's copy() in the new undo entry. getAutoMaskCountCommand counts
     * the items that are not removed.
     */
    internal var editList: List<RemoveInstanceModel> = mutableListOf()

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState get() = _loadingState

    private val _autoMaskState = MutableLiveData<Event<Boolean>>()
    val autoMaskState get() = _autoMaskState

    private val _enabledState = MutableLiveData(false)

    private val _progressValue = MutableLiveData(50)

    private val _previewBitmap = MutableLiveData<Bitmap>()
    val previewBitmap get() = _previewBitmap

    private val _maskState = MutableLiveData<Boolean>()

    private val _brushState = MutableLiveData<Boolean>()

    private val _errorState = MutableLiveData<Event<Unit>?>()
    val errorState get() = _errorState

    private val _visibilityState = MutableLiveData<Boolean>()

    private val _dialogState = MutableLiveData<Boolean>()

    private val _resultState = MutableLiveData<Event<Unit>?>()
    val resultState get() = _resultState

    private val _eventState = MutableLiveData<Boolean>()

    private val _detectionState = MutableLiveData(Event(DetectionUiState()))
    val detectionState: LiveData<Event<DetectionUiState>> = _detectionState

    private val _detectionProgress = MutableLiveData(Event(DetectionUiState()))
    val detectionProgressState: LiveData<Event<DetectionUiState>> = _detectionProgress

    private val _saveState = MutableLiveData<Boolean>()
    val saveState get() = _saveState

    private val _modelState = MutableLiveData<Boolean>()

    private val _toolState = MutableLiveData<Event<Boolean>?>()

    private val _selectionState = MutableLiveData<Event<Boolean>?>()
    val selectionState get() = _selectionState

    private val _imageLoaded = MutableLiveData<Event<Unit>?>()

    /**
     * The debouncer is created with a zero delay. showWarningDialog sends every warning action
     * through it.
     */
    val warningDialogFlow = Debouncer(0)

    //Renderer
    internal val renderer: RenderSurface by lazy { assistedCapabilityFactory.createHelper(glRenderOperationInteractor).createConfig() }

    /** The renderer under the name the shared mask jobs use. */
    internal val engine: RenderSurface get() = renderer

    /**
     * Calling selectFeature(SELECTED) here sets the initial tool flags to draw mode and starts the
     * first auto-mask count.
     */
    init {
        purchasePreferences.isSubscribed()
        // The base model is selected by default
        _uiState.value = _uiState.value.copy(modelSelected = ModelSelectionType.BASE)
        selectFeature(FeatureSelectionType.SELECTED)


    }



    /**
     * A BitmapItem is prepared on Default and then published on the caller's context. A
     * SecondSingleton resets the screen and any other unlisted state reports an error, both on
     * Main. A FirstSingleton does nothing.
     */
    internal suspend fun handleEvent(flow: DetectionState) {
        when (flow) {
            is BitmapItem -> {
                val previewBitmap = flow.bitmap
                withContext(Default) {
                    prepareBitmapsTask(flow.bitmap)
                }
                // Display newly prepared bitmaps
                _hintVisibility.value = Event(previewBitmap)
                // Save is enabled whenever the working path differs from the saved one. For
                // example, a null saved path and a set working path give true.
                _uiState.value = _uiState.value
                    .copy(saveButtonEnabled = imagePath != savedImagePath)

                // When a result arrives while the session is not busy, the newest undo entry is
                // dropped and both buttons are refreshed from the stack sizes. maskDecodeLambda
                // sets isBusy, which stops this pop.
                if (undoStack.isNotEmpty() && !editingSession.isBusy) {
                    undoStack.pop()
                    _undoRedoState.value = _undoRedoState.value?.copy(
                        undoEnabled = undoStack.isNotEmpty(),
                        redoEnabled = redoStack.isNotEmpty(),
                    )
                }
            }

            is FirstSingleton -> {}
            is SecondSingleton -> withContext(Main) { resetOnSecondJob() }
            else -> withContext(Main) { defaultDetectionJob() }
        }
    }

    /**
     * Enables the remove and deselect buttons only when the drawn mask is not empty.
     */

    internal fun updateEmptyState(bitmap: Bitmap) {
        // The emptiness test runs on a copy that is scaled to 200x200 bounds, so the scan stays
        // small for large masks.
        val scaledBitmap = ImageUtils.scaleToFit(bitmap, BaseDimensions(200, 200), true)
        val isMaskEmpty = ContentResolverUtils.isEmpty(scaledBitmap)
        // onRemoveClick and isBusy both read this flag.
        hasEmptyMask = isMaskEmpty
        // Check if mask is not empty.
        val isMaskNotEmpty = !isMaskEmpty
        _uiState.value = _uiState.value.copy(
            removeButtonEnabled = isMaskNotEmpty,
            deselectedButtonEnabled = isMaskNotEmpty,
        )
    }

    /**
     * Files go into appFileDir/galnoRio under a random UUID name, so earlier files are never
     * overwritten.
     */
    internal fun saveBitmap(bitmap: Bitmap): String {
        val path = appFileDir + File.separator + "galnoRio"

        ContentResolverUtils.createDirectory(path)
        val filePath ="$path${File.separator}${UUID.randomUUID()}.jpg"

        BitmapUtils.saveBitmap(filePath, bitmap, isSaveAlpha = false)
        return filePath
    }

    /**
     * Auto mask event of remove fragment.
     */
    fun onAutoMaskToggled(isGallery: Boolean) {
        // Posts the inverse of isGallery, so a gallery toggle reports false. postValue lets this
        // be called off the main thread.
        _autoMaskState.postValue(Event(!isGallery))
        analytics.onResult(
            AppEvent("Clicked", 1)
        )
    }


    override fun onDrawPoint(bitmap: Bitmap, drawPointF: PointF) {
        // Only schedules a DrawPointAction on the renderer at the touch point.
        DrawPointAction(getRenderer(), drawPointF).scheduleTask()
    }

    /**
     * UI event handler of toolbar callbacks.
     */
    override fun onUndoClicked(view: View) {
        viewModelScope.launch { imageLoadJob() }
        analytics.onResult(
            AppEvent("Clicked", 10)
        )
    }


    override fun onRedoClicked(view: View) {
        viewModelScope.launch { undoStackJob() }
        analytics.onResult(
            AppEvent("Clicked", 5)
        )
    }


    override fun onDrawStarted(bitmap: Bitmap) {
        // Throws if toolbarFlags is null. In SELECTED mode this flag is true, so strokes are
        // logged as EditorDrawSelect, and in DESELECTED mode they are logged as
        // EditorDrawDeselect.
        val toolState = toolbarFlags.value?.isDrawDeselectedButtonVisible!!
        val screen = if (toolState) "EditorDrawSelect" else "EditorDrawDeselect"

        analytics.onResult(
            AppEvent(screen, "drawn", 3)
        )

        // The overlay stays hidden while the stroke lasts, and onDrawEnded shows it again.
        viewModelScope.launch { hideOverlayJob() }

        Log.d(TAG, "onDrawStarted: ")
    }


    override fun onDrawEnded(bitmap: Bitmap) {
        // Order matters here. The undo entry captures imagePath and maskPath synchronously, before
        // saveMaskJob swaps in the new mask path, so undo goes back to the mask from before this
        // stroke.
        viewModelScope.launch { showOverlayJob() }
        // Add new list item to edits stack.
        pushEdit(
            imagePath = imagePath!!,
            maskPath = maskPath!!,
            list = editList.map { it.copy() })
        redoStack.clear()

        // Update mask asynchronously.
        viewModelScope.launch(IO) { saveMaskJob(bitmap) }
        Log.d(TAG, "onDrawEnded: ")
        // Update empty state
        updateEmptyState(bitmap)
        Log.d(TAG, "onDrawEnded: empty $hasEmptyMask")
    }

    fun getRenderer(): RenderSurface {
        return renderer
    }

    /**
     * Reset image preview.
     */
    fun resetPreview() {
        _detectionProgress.value = Event(DetectionUiState(false, false))
    }


    /**
     * The auto-mask count is computed on Default and written on Main, so it can arrive after the
     * synchronous updates below have run.
     */
    fun selectFeature(featureSelectionType: FeatureSelectionType) {
        viewModelScope.launch(Default) {
            if (featureSelectionType == FeatureSelectionType.SELECTED) {
                val size = getAutoMaskCountCommand().count
                withContext(Main) {
                    _uiState.value = _uiState.value.copy(autoMaskCount = size)
                }
            }
        }
        // optionSelected changes at once, without waiting for the count.
        _uiState.value = _uiState.value
            .copy(optionSelected = featureSelectionType)

        when (featureSelectionType) {
            FeatureSelectionType.SELECTED -> {
                // SELECTED and DESELECTED rebuild the flags but keep them null if they were null.
                // SELECT_ALL only clears erase, draw and draw-deselect on the current flags.
                toolbarFlags.value = if (toolbarFlags.value != null) ToolbarFlags(
                    isAutoMaskVisible = true,
                    isImageEraseVisible = true,
                    isDrawVisible = false,
                    isDrawDeselectedButtonVisible = true,
                ) else null
            }

            FeatureSelectionType.DESELECTED -> {
                toolbarFlags.value = if (toolbarFlags.value != null) ToolbarFlags(
                    isAutoMaskVisible = true,
                    isImageEraseVisible = true,
                    isDrawVisible = true,
                    isDrawDeselectedButtonVisible = false,
                ) else null
            }

            FeatureSelectionType.SELECT_ALL -> {
                toolbarFlags.value =
                    toolbarFlags.value?.copy(
                        isImageEraseVisible = false,
                        isDrawVisible = false,
                        isDrawDeselectedButtonVisible = false,
                    )
            }
        }
    }

    fun isBusy(): Boolean {
        // Reports unsaved work: undo enabled, redo enabled, or a mask that is not empty. A fresh
        // screen with an empty mask and both buttons off returns false, so onRemoverDoneClick
        // exits without a warning.
        return _undoRedoState.value?.undoEnabled == true || _undoRedoState.value?.redoEnabled == true || !hasEmptyMask
    }

    fun showWarningDialog(shownWarningDialog: HomeAction) {
        warningDialogFlow.launch(viewModelScope) {
            showWarningJob(shownWarningDialog)
        }
    }

    // Saves a quarter-size copy of the bitmap
    internal fun saveScaledBitmap(bitmap: Bitmap): String {
        // Uses integer division. A 1001x803 bitmap becomes 250x200, scaled without filtering. Each
        // side must be at least 4 pixels, since a size of zero is rejected when the bitmap is
        // scaled.
        val bitmapScaled = bitmap.scale(bitmap.width / 4, bitmap.height / 4, false)

        val path =
            appFileDir + File.separator + "galnoRio"
        ContentResolverUtils.createDirectory(path)
        val mappedImagePath = "${path}${File.separator}${UUID.randomUUID()}.jpg"
        // Alpha is kept here, while saveBitmap drops it.
        BitmapUtils.saveBitmap(
            mappedImagePath,
            bitmap = bitmapScaled,
            isSaveAlpha = true
        )
        return mappedImagePath
    }

    internal fun pushEdit(imagePath: String, maskPath: String, list: List<RemoveInstanceModel>) {
        undoStack.push(
            RemoverStackModel(imagePath, maskPath, list, emptyList())
        )
        // Any push enables undo and disables redo. Callers clear redoStack themselves, as
        // onDrawEnded does.
        _undoRedoState.value = _undoRedoState.value?.copy(undoEnabled = true, redoEnabled = false)
    }

    /**
     * Starts true, so remove is blocked and isBusy ignores the mask until the first stroke has
     * been checked.
     */
    private var hasEmptyMask: Boolean = true

    // ===== Members the remove screen and its jobs use =====

    internal val inferenceApi: InferenceApi get() = inferenceAPI
    /**
     * These aliases expose the same objects under the names that the jobs and extension functions
     * use.
     */
    internal val session: EditingSession get() = editingSession
    internal val uiState: MutableStateFlow<RemoverUiState> get() = _uiState
    internal val uiStateLiveData: LiveData<RemoverUiState> get() = uiStateFlow
    internal val undoRedoState: MutableLiveData<ToolbarState> get() = _undoRedoState

    /** The photo as first saved for this screen, the file edits start from, and the empty mask. */
    internal var sourcePath: String?
        get() = savedImagePath
        set(value) { savedImagePath = value }
    /**
     * Reads and writes imagePath itself, just as sourcePath does with savedImagePath.
     */
    internal var workingPath: String?
        get() = imagePath
        set(value) { imagePath = value }
    /**
     * prepareBitmapsTask copies this into cachedPath each time it runs.
     */
    internal var initialMaskPath: String? = null

    internal val errorEvents = MutableLiveData<Event<ErrorEvent>>()
    /**
     * The same LiveData as resultState.
     */
    internal val completionEvents get() = _resultState
    internal val editorReady = MutableLiveData<Event<Boolean>>()


    /** True while the brush draws (SELECTED), false while it erases (DESELECTED). */
    private val _drawState = MutableLiveData(true)
    val drawState: LiveData<Boolean> = _drawState

    private val _brushPreviewVisible = MutableLiveData(false)

    private val _brushSizeValue = MutableLiveData<Float>()
    val brushSizeValue: LiveData<Float> = _brushSizeValue

    private val _previewBitmapEvent = MutableLiveData<Event<Boolean>>()
    val previewBitmapEventFlow: LiveData<Event<Boolean>> = _previewBitmapEvent

    private val _clearModelEvent = MutableLiveData<Event<Boolean>>()
    val clearModelEventFlow: LiveData<Event<Boolean>> = _clearModelEvent

    private val _loadingStateView = MutableLiveData<Event<Boolean>>()
    val loadingStateView: LiveData<Event<Boolean>> = _loadingStateView

    private val _transformationEvent = MutableLiveData<Event<Any>>()
    val transformationEvent: LiveData<Event<Any>> = _transformationEvent

    private val _resetEvent = MutableLiveData<Event<Unit>>()
    val resetEvent: LiveData<Event<Unit>> = _resetEvent

    private val _maskEvent = MutableLiveData<Event<Bitmap>>()
    val maskEvent: LiveData<Event<Bitmap>> = _maskEvent

    private val _drawingEvent = MutableLiveData<Event<Boolean>>()
    val drawingEvent: LiveData<Event<Boolean>> = _drawingEvent

    val autoMaskStateView get() = autoMaskState
    val progressValue: LiveData<Int> get() = _progressValue

    private val _discardEvent = MutableLiveData<Event<Unit>>()
    val discardEvent: LiveData<Event<Unit>> = _discardEvent
    private val _exitEvent = MutableLiveData<Event<Unit>>()
    val exitEvent: LiveData<Event<Unit>> = _exitEvent
    private val _backEvent = MutableLiveData<Event<Unit>>()
    val backEvent: LiveData<Event<Unit>> = _backEvent
    private val _removeEvent = MutableLiveData<Event<Unit>>()
    val removeEvent: LiveData<Event<Unit>> = _removeEvent

    /** The "removing" dialog state the screen posts before a removal. */
    val processingStateEvent = MutableLiveData<Event<DetectionUiState>>()

    /** Render events of the GL surface the screen follows. */
    val glRenderInteractor = GlRenderEvents()

    /**
     * Only holds LiveData channels for transform, scale, offset, rotation, flip, reset and
     * invalidate events.
     */
    class GlRenderEvents {
        val transformationEvent = MutableLiveData<Event<Triple<PointF, Float, Boolean>>>()
        val scaleEvent = MutableLiveData<Event<Float>>()
        val offsetEvent = MutableLiveData<Event<PointF>>()
        val rotationEvent = MutableLiveData<Event<Float>>()
        val flipEvent = MutableLiveData<Event<Boolean>>()
        val resetEvent = MutableLiveData<Event<Unit>>()
        val invalidateEvent = MutableLiveData<Event<Unit>>()
    }

    /** The image shown as the base of the screen, saved or not. */
    val previewBitmapPath: String get() = imagePath ?: sourcePath.orEmpty()

    /**
     * The toolbar reads the same undo/redo state that pushEdit and handleEvent update.
     */
    override fun getUiState(): LiveData<ToolbarState> = _undoRedoState

    /** Loads the session's photo into the editor; the screen shows the base image when it is ready. */
    fun loadAndRemove() {
        // The loading state is raised before the launch and cleared only after loadEditor returns.
        // Only then does the preview event tell the screen to show the base image.
        _loadingStateView.value = Event(true)
        viewModelScope.launch(Main) {
            loadEditor(this@RemoverViewModel)
            _loadingStateView.value = Event(false)
            _previewBitmapEvent.value = Event(true)
        }
    }

    fun setBrushSize(size: Float) {
        _brushSizeValue.value = size
    }

    fun setBrushPreviewVisible(visible: Boolean) {
        _brushPreviewVisible.value = visible
    }

    fun redoHistory() {
        viewModelScope.launch { undoStackJob() }
    }

    /** Only the base model exists; any position selects it. */
    fun setModelPosition(position: Int) {
        _uiState.value = _uiState.value.copy(modelSelected = ModelSelectionType.BASE)
        _clearModelEvent.value = Event(true)
    }

    /** The draw/erase toggle: the first button draws (SELECTED), any other erases (DESELECTED). */
    fun setSelectionPosition(checkedId: Int) {
        val type = if (checkedId == com.mirator.galnorio.R.id.btnDraw) FeatureSelectionType.SELECTED else FeatureSelectionType.DESELECTED
        selectFeature(type)
        _drawState.value = type == FeatureSelectionType.SELECTED
        _drawingEvent.value = Event(type == FeatureSelectionType.SELECTED)
    }

    /** Deselects every instance; [onCleared] gets the model's visibility and the image to show. */
    fun clearSelectionModels(onCleared: (Int, String?) -> Unit) {
        // Only clears each item's selected flag; the list itself stays the same.
        editList.forEach { it.selected = false }
        // The callback gets VISIBLE and the current working path, which can be null.
        onCleared(View.VISIBLE, imagePath)
    }

    fun onRemoveClick() {
        // With an empty mask, remove does nothing.
        if (hasEmptyMask) return
        _removeEvent.value = Event(Unit)
    }

    /** Back or close: an edited image asks before it is dropped, an unedited one just closes. */
    fun onRemoverDoneClick() {
        if (isBusy()) {
            showWarningDialog(HomeAction.ShowWarningDialog)
        } else {
            showWarningDialog(HomeAction.ForceNavigateBack)
        }
    }

    /** Applies the result to the editing session and closes the screen. */
    fun onProceedClick() {
        // Without a working image there is nothing to apply.
        if (imagePath == null) return
        viewModelScope.launch(IO) {
            // maskDecodeLambda decodes imagePath into the session and sets isBusy. The exit event
            // is posted on Main only after it returns.
            maskDecodeLambda()
            withContext(Main) { _exitEvent.value = Event(Unit) }
        }
    }

    // ===== The jobs this view model runs =====

    private suspend fun prepareBitmapsTask(bitmap: Bitmap) {
        // prepareBitmaps takes this view model. Afterwards cachedPath takes the value of
        // initialMaskPath.
        prepareBitmaps(this, bitmap)
        cachedPath = initialMaskPath
    }

    private suspend fun imageLoadJob() = ImageLoadJob(this).run()

    private suspend fun undoStackJob() = UndoStackJob(this)

    private suspend fun hideOverlayJob() = HideOverlayJob(this).run()

    private suspend fun showOverlayJob() = ShowOverlayJob(this).run()

    /** Each finished stroke is kept as the current mask file. */
    private suspend fun saveMaskJob(bitmap: Bitmap) {
        // The scaled save runs on the caller's IO thread. Only the assignment moves to Main, so
        // maskPath is always written there.
        val path = saveScaledBitmap(bitmap)
        withContext(Main) { maskPath = path }
    }

    private class AutoMaskCount(val count: Int)

    /** Instances found on the image that are not removed yet. */
    private fun getAutoMaskCountCommand() = AutoMaskCount(editList.count { !it.removed })

    private suspend fun showWarningJob(action: HomeAction) {
        withContext(Main) {
            when (action) {
                // ShowWarningDialog asks through the back event, while ForceNavigateBack exits
                // directly.
                HomeAction.ShowWarningDialog -> _backEvent.value = Event(Unit)
                HomeAction.ForceNavigateBack -> _exitEvent.value = Event(Unit)
            }
        }
    }

    internal fun resetOnSecondJob() {
        // Both reset jobs first reset the preview. This one then posts a reset event, while
        // defaultDetectionJob posts an error event.
        resetPreview()
        _resetEvent.value = Event(Unit)
    }

    internal fun defaultDetectionJob() {
        resetPreview()
        _errorState.value = Event(Unit)
    }
}

private const val TAG = "RemoverViewModel"
