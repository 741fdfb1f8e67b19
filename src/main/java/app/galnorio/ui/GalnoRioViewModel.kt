/*
 * Holds the state of a photo removal editing screen, exposed as StateFlows and LiveData for the UI
 * to observe. Edit results arrive through handleEditResult; a bitmap result is processed off the
 * main thread, then published as the shown picture and handed to applyMaskToBitmap on IO. The undo
 * and redo stacks hold file paths, not bitmaps. publishResult pushes the picture shown until then
 * onto undo, while undoClicked and redoClicked move tempPath between the stacks and decode the
 * chosen file. Most setters use .value and must run on the main thread; publishResult,
 * resetSecondaryMask and onAutoMaskToggled post, so they can be called from any thread.
 */
package app.galnorio.ui

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics2.SdkEventTracker
import toolbar.ToolbarState
import app.database.SchemaHelper as BitmapResourceFactory
import app.click.ModelIncludeBinding
import app.di.ModuleFactory
import app.util.ContentResolverUtils as HashUtils
import ai.prinolix.editor.framework.model.drawerase.DrawEraseState
import editing.EditingSession
import ai.prinolix.photoeditor.remove.hints.RemoverHintsRepository as HintsRepository
import app.editor.tool.EditorTool
import app.remover.model.DetectionUiState
import app.remover.model.FeatureSelectionType
import app.remover.model.ModelSelectionType
import app.dispatch.InferenceApi
import remoteconfig.RemoteConfigManager
import app.purchases.SubscriptionStore
import app.rating.RatingPreferences
import app.remover.model.RemoverUiState
import app.analytics2.DeferredInitializer
import render.RenderSurface
import app.editor.core.ScreenEventBus
import app.support.BitmapUtils
import app.image.BitmapItem
import app.image.DetectionState as EditResult
import android.graphics.PointF
import androidx.lifecycle.LiveData
import app.image.FirstSingleton
import app.image.SecondSingleton
import toolbar.ToolbarActionListener
import ai.prinolix.editor.framework.model.drawerase.DrawEraseEventImpl as ObjectHolder
import app.flow.observer.Event
import app.upload.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

/**
 * Acts as the ToolbarActionListener, so toolbar undo and redo clicks come straight here.
 * Constructor values without val or var, such as purchasePreferences and drawEraseEvent, are read
 * only while the object is built.
 */
class GalnoRioViewModel(
    internal val editingSession: EditingSession,
    private val assistedCapabilityFactory: ModuleFactory,
    internal val brushSize: Int,
    internal val hintsRepository: HintsRepository,
    internal val bitmapResourceFactory: BitmapResourceFactory,
    preferenceManager: RatingPreferences,
    private val inferenceAPI: InferenceApi,
    remoteConfig: RemoteConfigManager,
    purchasePreferences: SubscriptionStore,
    internal val appFileDir: String,
    private val glRenderOperationInteractor: ScreenEventBus,
    drawEraseEvent: ObjectHolder,
    private val analytics: SdkEventTracker
): ViewModel(), ToolbarActionListener {

    var selectedTool: EditorTool? = null
    var imagePath: String? = null
    var resultPath: String? = null

    /**
     * The subscription flag is read once, here; uiState keeps that snapshot until something copies
     * a new value in.
     */
    private val _purchaseIsNotAvailable = MutableStateFlow(RemoverUiState(purchasePreferences.isSubscribed()))
    val uiState = _purchaseIsNotAvailable.asStateFlow()

    private val itemsList = mutableListOf<Any>()

    private val _isLocked = MutableStateFlow(ModelIncludeBinding())
    val isLocked = _isLocked.asStateFlow()

    private val _drawBitmap = MutableLiveData<Event<Bitmap>>()
    val drawBitmap = _drawBitmap

    /**
     * The same LiveData is exposed both as toolbarState and through getUiState.
     */
    private val _failure = MutableLiveData(ToolbarState(false,false,
        true, true, true
    ))
    val toolbarState: MutableLiveData<ToolbarState>
        get() = _failure

    private val _resetPoints = MutableLiveData<Any>()
    val resetPoints = _resetPoints

    private val _showBuilders = MutableLiveData<Event<Boolean>>()
    val showBuilders = _showBuilders

    private val _resultBitmap = MutableLiveData<Bitmap>()
    val resultBitmap = _resultBitmap

    val isLoading = MutableLiveData(false)

    val sliderValue = MutableLiveData(50)

    private val _hideManual = MutableLiveData<Any>()
    val hideManual = _hideManual

    val touchPoint = MutableLiveData<Any>()

    private val _isEmpty = MutableLiveData<Any>()
    val isEmpty = _isEmpty

    val pendingPoints = MutableLiveData<Any>()

    private val _savedAmount = MutableLiveData<Any>()
    val savedAmount = _savedAmount

    val hideDrawing = MutableLiveData<Any>()

    private val _drawingMode = MutableLiveData(Event(DetectionUiState()))
    val drawingMode = _drawingMode

    private val _toolbarState = MutableLiveData(Event(DetectionUiState()))
    val secondaryMaskState = _toolbarState

    private val _previousType = MutableLiveData<Any>()
    val previousType = _previousType

    val previousManual = MutableLiveData<Any>()

    private val _previousEnhanceMode = MutableLiveData<Any>()
    val previousEnhanceMode = _previousEnhanceMode

    val pendingRemoveThreshold = MutableLiveData<Any>()

    val singleEvent = SingleLiveEvent(0)

    /**
     * The JvmName keeps this private getter from clashing with getSurface() on the JVM. The lazy
     * block calls the factory once, on whichever thread first reads the surface.
     */
    @get:JvmName("surfaceLazy")
    private val surface: RenderSurface by lazy {
        assistedCapabilityFactory.createHelper(glRenderOperationInteractor).createConfig()
    }

    init {
        purchasePreferences.isSubscribed()
        val modelSelectionType = ModelSelectionType.BASE
        // Each copy starts from the current value, so fields set by earlier copies are kept.
        _purchaseIsNotAvailable.value = (_purchaseIsNotAvailable.value).copy(
            modelSelected = modelSelectionType
        )
        val featureSelectionType = FeatureSelectionType.SELECTED
        // fetchCount runs on Default alongside the rest of init, so it may start before
        // optionSelected is written below.
        viewModelScope.launch(Dispatchers.Default) { fetchCount(featureSelectionType) }
        _purchaseIsNotAvailable.value = (_purchaseIsNotAvailable.value).copy(
            optionSelected = featureSelectionType
        )
        // Replaces a pending draw/erase state with a fresh one
        @Suppress("UNCHECKED_CAST")
        val drawEraseState = drawEraseEvent.state as MutableLiveData<DrawEraseState?>
        // The state is replaced only when one exists; a null state stays null, because let is
        // skipped.
        drawEraseState.value = (drawEraseState.value)?.let {
            DrawEraseState(true, true, false, true)
        }
        // viewModelScope runs on the main dispatcher, so showLoadingDelayed starts there.
        viewModelScope.launch { showLoadingDelayed() }
    }

    fun onAutoMaskToggled(isChecked: Boolean) {
        // Builders are shown when the toggle is off; postValue lets this be called from any
        // thread.
        _showBuilders.postValue(Event(!isChecked))
        // The three click handlers send the same "Clicked" event and differ only in its number.
        val isPurchased = AnalyticsEvent("Clicked", 1)
        analytics.onResult(isPurchased)
    }

    fun onPrimaryClick(view: View) {
        val isPurchased = AnalyticsEvent("Clicked", 10)
        analytics.onResult(isPurchased)
    }

    fun onSecondaryClick(view: View) {
        val isPurchased = AnalyticsEvent("Clicked", 5)
        analytics.onResult(isPurchased)
    }

    fun getSurface(): RenderSurface = surface

    fun resetPrimaryMask() {
        _drawingMode.value = Event(DetectionUiState(false, false))
    }

    fun resetSecondaryMask() {
        _toolbarState.postValue(Event(DetectionUiState(false, false)))
    }

    /**
     * Either flag is enough: canSkipBanner true with isPremiumUser false still returns true.
     */
    fun hasPurchase(): Boolean =
        _purchaseIsNotAvailable.value.canSkipBanner || _purchaseIsNotAvailable.value.isPremiumUser

    /** Applies the result of an edit to the screen state. */
    internal suspend fun handleEditResult(editResult: EditResult) {
        // The caller must be on the main thread, because the .value writes below run in the
        // caller's context once each withContext returns.
        when (editResult) {
            is BitmapItem -> {
                // processAndSave finishes before the bitmap is published, while the
                // applyMaskToBitmap job below is started without waiting.
                withContext(Dispatchers.Default) { processAndSave(editResult.bitmap) }
                _resultBitmap.value = editResult.bitmap
                val bitmap = editResult.bitmap
                _drawBitmap.value = Event(bitmap)
                viewModelScope.launch(Dispatchers.IO) { applyMaskToBitmap(bitmap) }
            }
            is FirstSingleton -> Unit
            is SecondSingleton -> withContext(Dispatchers.Main) { forceBack() }
            else -> withContext(Dispatchers.Main) { resultEvent.value = Event(errors.ErrorEvent(null, 1)) }
        }
    }

    /**
     * Blocking file I/O; each call makes a new file, e.g. appFileDir "/files" gives
     * "/files/galnoRio/<random UUID>.jpg", so earlier results are never overwritten.
     */
    internal fun saveBitmapToTempFile(editBitmap: Bitmap): String {
        val sep = File.separator
        val path = "$appFileDir${sep}galnoRio"
        HashUtils.createDirectory(path)
        val file = "$path$sep${UUID.randomUUID()}.jpg"
        BitmapUtils.saveBitmap(file, editBitmap, false)
        return file
    }

    fun showMaskSettings(sizeArgument: Int, showBuilders: Boolean = false, lockClick: Boolean = false){
        // Uses .value, so it is main-thread only, unlike resetSecondaryMask, which posts.
        _drawingMode.value = Event(DetectionUiState(true, true, sizeArgument, showBuilders, lockClick))
    }

    // ===== Members the lines screen and this view model's jobs use =====

    internal val inferenceApi: InferenceApi get() = inferenceAPI
    internal val session: EditingSession get() = editingSession
    /**
     * Returns the same lazily built surface as getSurface, so reading it also triggers creation.
     */
    internal val remoteConfig: RenderSurface get() = surface
    internal val purchaseState: MutableStateFlow<RemoverUiState> get() = _purchaseIsNotAvailable

    /** Size of the photo as the editor works on it, set when the photo is prepared. */
    internal var baseDimensions: geometry.BaseDimensions? = null

    /** The last result saved by a removal (the photo itself before any). */
    internal var tempPath: String? = null

    /**
     * errorEvent is a read-only view of this LiveData.
     */
    internal val resultEvent = MutableLiveData<Event<errors.ErrorEvent>>()
    internal val undoState = MutableLiveData<Event<Unit>>()
    internal val dialogEvent = MutableLiveData<Event<app.remover.model.HomeAction>>()
    internal val hintCountLive = MutableLiveData<Event<Int>>()
    internal val isLoadingLive: LiveData<Boolean> get() = isLoading
    internal val maskRepository = app.flow.observer.Debouncer(0)

    /** The photo being edited, and every new result. */
    val image: LiveData<Bitmap> get() = resultBitmap

    val errorEvent: LiveData<Event<errors.ErrorEvent>> get() = resultEvent
    val initRendererEvent = MutableLiveData<Event<Unit>>()
    val undoEvent = MutableLiveData<Event<Int>>()
    val redoEvent = MutableLiveData<Event<Int>>()
    val drawingModeEvent = MutableLiveData<Event<Unit>>()
    val clearEvent = MutableLiveData<Event<Unit>>()
    val zoomInEvent = MutableLiveData<Event<Unit>>()
    val zoomOutEvent = MutableLiveData<Event<Unit>>()
    val discardEvent = MutableLiveData<Event<Unit>>()
    val drawCircleEvent = MutableLiveData<Event<PointF>>()
    val maskBlur = MutableLiveData(0f)
    val messageEvent = MutableLiveData<Event<Int>>()
    val savedEvent = MutableLiveData<Event<Unit>>()
    val guideLineEvent = MutableLiveData<Event<Float>>()
    val clearActionsEvent = MutableLiveData<Event<Unit>>()
    val bitmapEvent = MutableLiveData<Event<Bitmap>>()

    /** Brush of the lines canvas: stroke width, feathering and the texture fill/outline of both tips. */
    val brushSettings = LineBrushSettings()

    class LineBrushSettings {
        val strokeWidth = MutableLiveData(12f)
        val squareFeather = MutableLiveData(0f)
        val circularFeather = MutableLiveData(0f)
        val squareTextureFill = MutableLiveData(false)
        val circleTextureFill = MutableLiveData(false)
        val squareTextureOutline = MutableLiveData(false)
        val circleTextureOutline = MutableLiveData(false)
    }

    /** Results before the current one, and undone ones, as saved files. */
    private val undoResults = java.util.Stack<String>()
    /**
     * Storing paths keeps the history small in memory; showResult decodes a picture only when it
     * is shown again.
     */
    private val redoResults = java.util.Stack<String>()

    /** The saved file of the picture shown (null while it is the photo itself). */
    private var shownPath: String? = null

    override fun getUiState(): LiveData<ToolbarState> = _failure

    override fun onUndoClicked(view: View) = undoClicked()

    override fun onRedoClicked(view: View) = redoClicked()

    /** Runs the lines model on the current picture and removes what it finds. */
    fun exportButtonClick() {
        // With no picture, savedEvent still fires but the loading flag is never set.
        val bitmap = resultBitmap.value ?: run {
            savedEvent.value = Event(Unit)
            return
        }
        // Set on the main thread before the job starts, and cleared on Main after
        // applyMaskToBitmap returns.
        isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            applyMaskToBitmap(bitmap)
            withContext(Dispatchers.Main) {
                isLoading.value = false
                savedEvent.value = Event(Unit)
            }
        }
    }

    /**
     * Example: undo [a, b], tempPath c and redo [] become redo [c], undo [a], showing b, and
     * undoEvent carries 1, the steps left. With tempPath null, the current picture is not kept for
     * redo.
     */
    fun undoClicked() {
        if (undoResults.isEmpty()) return
        tempPath?.let { redoResults.push(it) }
        showResult(undoResults.pop())
        undoEvent.value = Event(undoResults.size)
    }

    /**
     * Mirrors undoClicked: the current tempPath goes onto undo, and redoEvent carries how many
     * redo steps are left.
     */
    fun redoClicked() {
        if (redoResults.isEmpty()) return
        tempPath?.let { undoResults.push(it) }
        showResult(redoResults.pop())
        redoEvent.value = Event(redoResults.size)
    }

    /**
     * Both paths move even if decodeFile returns null; in that case the shown bitmap and
     * bitmapEvent stay unchanged.
     */
    private fun showResult(path: String) {
        tempPath = path
        shownPath = path
        android.graphics.BitmapFactory.decodeFile(path)?.let {
            _resultBitmap.value = it
            bitmapEvent.value = Event(it)
        }
    }

    /** Back: a result is applied to the editing session before the screen closes. */
    fun backPressClicked() {
        // The result is applied only if one was published (the undo stack is not empty) and
        // tempPath is set. decodeAndFinish runs on IO before forceBack runs on Main.
        if (undoResults.isNotEmpty() && tempPath != null) {
            viewModelScope.launch(Dispatchers.IO) {
                decodeAndFinish()
                withContext(Dispatchers.Main) { forceBack() }
            }
        } else {
            forceBack()
        }
    }

    /** The error dialog was closed: the picture shown is the last good one. */
    fun onErrorDismissed(error: errors.ErrorEvent) {
        // Clears the secondary mask by posting, then shows the retry message.
        resetSecondaryMask()
        messageEvent.value = Event(com.mirator.galnorio.R.string.lines_try_again)
    }

    /** The result replaces the shown picture once the server answered. */
    internal fun publishResult(bitmap: Bitmap) {
        // The picture shown until now (the photo itself before any result) is what undo returns to.
        (shownPath ?: resultPath)?.let { undoResults.push(it) }
        // A new result drops the redo history, so undone results can no longer be redone.
        redoResults.clear()
        // The caller must set tempPath to this result's saved file first. Example: with shownPath
        // null, resultPath "/p/photo.jpg" and tempPath "/f/x.jpg", undo gets the photo path and
        // shownPath becomes "/f/x.jpg".
        shownPath = tempPath
        // postValue lets a background job call this; the picture updates later, on the main
        // thread.
        _resultBitmap.postValue(bitmap)
        bitmapEvent.postValue(Event(bitmap))
    }
}
