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
import app.analytics.AppEvent
import app.analytics2.DeferredInitializer
import app.analytics2.SdkEventTracker
import app.support.BitmapUtils
import app.capability.DrawPointAction
import app.click.ClickListener
import app.click.ToolbarActionListener
import app.click.ToolbarState
import app.database.SchemaHelper
import app.di.ModuleFactory
import app.dispatch.InferenceApi
import ok.ObjectHolder
import editing.EditingSession
import app.editor.core.ScreenEventBus
import app.editor.hints.HintsRepository
import app.flow.observer.Debouncer
import app.flow.observer.Event
import app.image.BitmapItem
import app.image.DetectionState
import app.image.FirstSingleton
import app.image.SecondSingleton
import app.imageutils.ImageUtils
import app.paint.PaintSettings
import app.purchases.SubscriptionStore
import app.remover.model.DetectionUiState
import app.remover.model.FeatureSelectionType
import app.remover.model.HomeAction
import app.remover.model.ModelSelectionType
import app.remover.model.RemoveInstanceModel
import app.remover.model.RemoverStackModel
import app.remover.model.RemoverUiState
import render.RenderSurface
import app.size.BaseDimensions
import app.tools.ToolbarFlags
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
 * Object remover screen state. Each finished stroke pushes an image/mask path snapshot to
 * undoStack, and UI state goes out as LiveData.
 */
class RemoverViewModel(
    internal val editingSession: EditingSession,
    private val assistedCapabilityFactory: ModuleFactory,
    private val brushSize: Int,
    private val hintsRepository: HintsRepository,
    private val bitmapResourceFactory: SchemaHelper,
    private val inferenceAPI: InferenceApi,
    purchasePreferences: SubscriptionStore,
    private val appFileDir: String,
    private val glRenderOperationInteractor: ScreenEventBus,
    private val drawEraseEvent: ObjectHolder,
    private val analytics: SdkEventTracker,
) : ViewModel(), PaintSettings, ToolbarActionListener, ClickListener {
    // Resources
    private var savedImagePath: String? = null
    internal var imagePath: String? = null
    private var maskPath: String? = null
    private var cachedPath: String? = null
    private var previewSize: BaseDimensions? = null

    // UI state
    private val _uiState = MutableStateFlow(RemoverUiState(purchasePreferences.isSubscribed()))
    val uiStateFlow = _uiState.asLiveData()


    private val _hintVisibility = MutableLiveData<Event<Bitmap>>()
    val hintVisibilityView get() = _hintVisibility

    private val _warningVisibility = MutableLiveData<Boolean>()


    private val _undoRedoState = MutableLiveData<ToolbarState>(
        ToolbarState(
            isUndoButtonVisible = false,
            isRedoButtonVisible = false,
            isDrawButtonEnabled = true,
            isDrawDeselectedButtonEnabled = true,
            isImageEraseButtonEnabled = true,
        )
    )
    override fun getUndoRedoStateLiveData(): LiveData<ToolbarState> = _undoRedoState

    /**
     * One entry per finished stroke. Every new stroke clears redoStack.
     */
    private val undoStack = Stack<RemoverStackModel>()
    private val redoStack = Stack<RemoverStackModel>()
    private var editList: List<RemoveInstanceModel> = mutableListOf()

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

    val warningDialogFlow = Debouncer(0)

    //Renderer
    private val renderer = lazy(DeferredInitializer(this, 10))

    /**
     * Starts on the base model. selectFeature(SELECTED) also starts the auto-mask count lookup in
     * the background.
     */
    init {
        purchasePreferences.isSubscribed()
        // The base model is selected by default
        _uiState.value = _uiState.value.copy(modelSelected = ModelSelectionType.BASE)
        selectFeature(FeatureSelectionType.SELECTED)


    }



    /**
     * BitmapItem results update state through .value, so this must be called on the main thread.
     * FirstSingleton is ignored.
     */
    private suspend fun handleEvent(flow: DetectionState) {
        when (flow) {
            is BitmapItem -> {
                val previewBitmap = flow.bitmap
                // Bitmap preparation runs on Default. The writes below happen only after it
                // completes.
                withContext(Default) {
                    prepareBitmapsTask(flow.bitmap)
                }
                // Display newly prepared bitmaps
                _hintVisibility.value = Event(previewBitmap)
                // Save stays enabled only while the current image differs from the last saved one.
                _uiState.value = uiStateFlow.value!!
                    .copy(saveButtonEnabled = imagePath != savedImagePath)

                // When the session is not busy, a result replaces the top undo entry, and both
                // buttons are then refreshed.
                if (undoStack.isNotEmpty() && !editingSession.isBusy) {
                    undoStack.pop()
                    _undoRedoState.value = _undoRedoState.value?.copy(
                        isUndoButtonVisible = undoStack.isNotEmpty(),
                        isRedoButtonVisible = redoStack.isNotEmpty(),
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

    private fun updateEmptyState(bitmap: Bitmap) {
        // The emptiness scan runs on a copy fitted into 200x200, so it covers at most 40,000
        // pixels.
        val scaledBitmap = ImageUtils.scaleToFit(bitmap, BaseDimensions(200, 200), true)
        val isMaskEmpty = ContentResolverUtils.isEmpty(scaledBitmap)
        // isBusy() reads this flag.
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
    private fun saveBitmap(bitmap: Bitmap): String {
        val path = appFileDir + File.separator + "galnoRio"

        ContentResolverUtils.createDirectory(path)
        val filePath ="$path${File.separator}${UUID.randomUUID()}.jpg"

        BitmapUtils.saveBitmap(filePath, bitmap, forceSave = false)
        return filePath
    }

    /**
     * Auto mask event of remove fragment.
     */
    override fun onAutoMaskToggled(isGallery: Boolean) {
        // postValue lets this be called from any thread. Auto mask is on only when the image does
        // not come from the gallery.
        _autoMaskState.postValue(Event(!isGallery))
        analytics.onResult(
            AppEvent("Clicked", 1)
        )
    }


    override fun onDrawPoint(bitmap: Bitmap, drawPointF: PointF) {
        // getRenderer() creates the renderer on first use.
        DrawPointAction(getRenderer(), drawPointF).scheduleTask()
    }

    /**
     * UI event handler of toolbar callbacks.
     */
    override fun onUndoClicked(view: View) {
        // Launched in viewModelScope, so the job is cancelled when the ViewModel is cleared.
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
        // drawEraseEvent.second must hold toolbar flags before a stroke starts. The flag picks the
        // analytics screen name.
        val toolState = drawEraseEvent.second.value?.isDrawDeselectedButtonVisible!!
        val screen = if (toolState) "EditorDrawSelect" else "EditorDrawDeselect"

        analytics.onResult(
            AppEvent(screen, "drawn", 3)
        )

        // The overlay stays hidden while the user draws. onDrawEnded shows it again.
        viewModelScope.launch { hideOverlayJob() }

        Log.d(TAG, "onDrawStarted: ")
    }


    /**
     * imagePath and maskPath must both be set before any stroke ends.
     */
    override fun onDrawEnded(bitmap: Bitmap) {
        viewModelScope.launch { showOverlayJob() }
        // Add new list item to edits stack.
        pushEdit(
            imagePath = imagePath!!,
            maskPath = maskPath!!,
            list = editList.map { it.copy() })
        // A new stroke invalidates the redo history.
        redoStack.clear()

        // Update mask asynchronously.
        viewModelScope.launch(IO) { saveMaskJob(bitmap) }
        Log.d(TAG, "onDrawEnded: ")
        // Update empty state
        updateEmptyState(bitmap)
        Log.d(TAG, "onDrawEnded: empty $hasEmptyMask")
    }

    fun getRenderer(): RenderSurface {
        return renderer.value
    }

    /**
     * Reset image preview.
     */
    fun resetPreview() {
        _detectionProgress.value = Event(DetectionUiState(false, false))
    }


    /**
     * The auto-mask count is computed on Default and written back on Main. The selection itself is
     * applied immediately, before the count arrives.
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
        _uiState.value = _uiState.value
            .copy(selectionTypeSelected = featureSelectionType)

        when (featureSelectionType) {
            FeatureSelectionType.SELECTED -> {
                // Flags are replaced only if already set. A null value stays null.
                drawEraseEvent.first.value = if (drawEraseEvent.first.value != null) ToolbarFlags(
                    isAutoMaskVisible = true,
                    isImageEraseVisible = true,
                    isDrawVisible = false,
                    isDrawDeselectedButtonVisible = true,
                ) else null
            }

            FeatureSelectionType.DESELECTED -> {
                drawEraseEvent.first.value = if (drawEraseEvent.first.value != null) ToolbarFlags(
                    isAutoMaskVisible = true,
                    isImageEraseVisible = true,
                    isDrawVisible = true,
                    isDrawDeselectedButtonVisible = false,
                ) else null
            }

            // Select-all keeps auto-mask visibility as it was and hides the drawing tools. A null
            // value stays null.
            FeatureSelectionType.SELECT_ALL -> {
                drawEraseEvent.first.value =
                    drawEraseEvent.first.value?.copy(
                        isImageEraseVisible = false,
                        isDrawVisible = false,
                        isDrawDeselectedButtonVisible = false,
                    )
            }
        }
    }

    /**
     * True when undo or redo is enabled, or the current mask is not empty.
     */
    fun isBusy(): Boolean {
        return _uiState.value.undoButtonEnabled || _uiState.value.redoButtonEnabled || !hasEmptyMask
    }

    /**
     * Repeated requests go through warningDialogFlow rather than launching directly.
     */
    fun showWarningDialog(shownWarningDialog: HomeAction) {
        warningDialogFlow.launch(viewModelScope) {
            showWarningJob(shownWarningDialog)
        }
    }

    // Saves a quarter-size copy of the bitmap
    private fun saveScaledBitmap(bitmap: Bitmap): String {
        // Integer division truncates, e.g. 4001x3000 becomes 1000x750. Scaling is unfiltered.
        val bitmapScaled = bitmap.scale(bitmap.width / 4, bitmap.height / 4, false)

        val path =
            appFileDir + File.separator + "galnoRio"
        ContentResolverUtils.createDirectory(path)
        val mappedImagePath = "${path}${File.separator}${UUID.randomUUID()}.jpg"
        BitmapUtils.saveBitmap(
            mappedImagePath,
            bitmap = bitmapScaled,
            forceSave = true
        )
        return mappedImagePath
    }

    /**
     * A new entry always makes undo available and hides redo.
     */
    private fun pushEdit(imagePath: String, maskPath: String, list: List<RemoveInstanceModel>) {
        undoStack.push(
            RemoverStackModel(imagePath = imagePath, maskPath = maskPath, instance = list)
        )
        _undoRedoState.value = _undoRedoState.value?.copy(isUndoButtonVisible = true, isRedoButtonVisible = false)
    }

    /**
     * Starts true, so a fresh screen is not busy until a non-empty stroke ends.
     */
    private var hasEmptyMask: Boolean = true
}

private const val TAG = "RemoverViewModel"
