package app.watermark.tasks

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.imageutils.ImageUtils
import app.database.SchemaHelper
import app.di.ModuleFactory
import app.editor.core.ScreenEventBus
import app.flow.observer.Debouncer
import app.flow.observer.Event
import app.state.ObservableValue
import app.rating.RatingPreferences
import app.remover.model.DetectionUiState
import app.error.ProcessingError
import app.image.BitmapItem
import detection.InstanceImage
import app.remover.model.RemoveInstanceModel
import app.remover.model.RemoverStackModel
import app.remover.model.HomeAction
import app.support.BitmapUtils
import app.support.createDirectory
import app.support.isBlank
import app.capability.DrawPointAction
import editing.EditingSession
import geometry.BaseDimensions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import overlay.TextDot
import paint.PaintSettings
import removal.RemovalCancelled
import removal.RemovalFailure
import removal.RemovalResult
import removal.RemovalSuccess
import app.subscription.SubscriptionListener
import toolbar.ClickListener
import toolbar.ToolbarActionListener
import toolbar.ToolbarState
import uistate.RemoverUiState
import app.dispatch.InferenceApi
import java.io.File
import java.util.Stack
import java.util.UUID

private const val TAG = "RemoverViewModel"

/**
 * Holds the remover editor state: undo and redo stacks of mask snapshots, the mask-empty flag and
 * the LiveData streams the screen observes.
 */
class RemoverViewModel(
    val editingSession: EditingSession,
    private val assistedCapabilityFactory: ModuleFactory,
    val maxDimension: Int,
    val bitmapResourceFactory: SchemaHelper,
    preferenceManager: RatingPreferences,
    val inferenceApi: InferenceApi,
    subscriptionListener: SubscriptionListener,
    private val appFileDir: String,
    val glRenderOperationInteractor: ScreenEventBus
) :
    ToolbarActionListener,
    ViewModel(),
    ClickListener,
    PaintSettings{
    lateinit var maskSize: BaseDimensions

    /** The GL surface's width once laid out (set by FragmentRunnable kind 4); 0 before. */
    var surfaceWidth: Int = 0
    var originalPath: String? = null
    var maskPath: String? = null
    lateinit var resultPath: String
    var lastSavedPath: String? = null

    /**
     * Starts true. It is recomputed from a 200x200-fitted copy of each drawn bitmap, and any
     * content in the mask makes isBusy report true.
     */
    private var maskEmpty = true

    private val uiState = MutableLiveData<ToolbarState>(
        ToolbarState(
            undoEnabled = false,
            redoEnabled = false
        )
    )
    val uiStateLiveData = uiState

    val editorState = MutableStateFlow(
        RemoverUiState(isProOrPremium = subscriptionListener.isSubscribed())
    )
    val editorStateLiveData = editorState.asLiveData()
    var MAX_COUNT = 1000

    val stateBuffer = MutableLiveData<Any>()

    private val editorActions = MutableLiveData<Any>()
    val editorActionsLiveData = editorActions

    private val bitmapEvents = MutableLiveData<Event<Bitmap>>()
    val bitmapEventsLiveData = bitmapEvents

    private val dots = MutableLiveData<List<TextDot>>()
    val dotsLiveData = dots

    /**
     * Detected instances with their selection state.
     */
    var dotList: List<RemoveInstanceModel> = ArrayList()

    /**
     * Debouncer to delay the loading of warning-dialog.
     */
    private val warningDialogQueue = Debouncer(0)

    /**
     * Editor, created on first use.
     */
    val editor by lazy {
        assistedCapabilityFactory.createHelper(glRenderOperationInteractor).createConfig()
    }

    /**
     * Stroke history passed to the dashed indicator task.
     */
    val strokeHistory = ArrayList<Rect>()

    private val progressEvents = MutableLiveData<Any>()
    val progressEventsLiveData = progressEvents

    private val interactionEnabled = MutableLiveData<Event<Boolean>>()
    val interactionEnabledLiveData = interactionEnabled

    private val warningEvents = MutableLiveData<Event<Any>>()
    val warningEventsLiveData = warningEvents

    private val dialog = MutableLiveData<Any>()
    val dialogLiveData = dialog

    private val homeAction = MutableLiveData(
        Event(
            DetectionUiState()
        )
    )
    val homeActionLiveData = homeAction

    private val detectionState = MutableLiveData(
        Event(
            DetectionUiState()
        )
    )
    val detectionStateLiveData = detectionState

    private val editEvents = MutableLiveData<Any>()
    val editEventsLiveData = editEvents

    private val saveEvents = MutableLiveData<Any>()
    val saveEventsLiveData = saveEvents

    /** Warning and navigation requests for the screen (see [showWarningDialog]). */
    val actionEvents = MutableLiveData<Event<HomeAction>>()

    /**
     * Width of the image the text regions were found on; the dashed indicators are scaled from it
     * to the editing surface.
     */
    var historyLimit = 0

    /** Failed removals, with the step that failed. */
    val errorEvents = MutableLiveData<Event<ProcessingError>>()

    /** A removal finished and its result is shown. */
    val _completedEvents = MutableLiveData<Event<Unit>>()

    /** Detection finished without finding any text. */
    val _emptyEvents = MutableLiveData<Event<Unit>>()

    /** The detection progress shown over the image. */
    val _loadingEvents = MutableLiveData<Event<DetectionUiState>>()

    /** Thumbnails of the detected text regions, in detection order, for the instance strip. */
    val instanceImages = MutableLiveData<List<InstanceImage>>()

    /** Asks the screen to refresh its state. */
    val events = MutableLiveData<Event<Unit>>()

    /** Detection is running: the screen shows its progress bar. */
    val isLoading = MutableLiveData(false)

    /** Asks the screen to rebind its views (the same stream as [events]). */
    val state get() = events

    /** Whether the GL view keeps its mask path in step with the mask layer. */
    val uiStateMutable = MutableLiveData<Event<Boolean>>()

    /** The mask holds nothing (see [maskEmpty]). */
    val maskEmptyEvents = MutableLiveData<Event<Boolean>>()

    /** Number of text regions selected for removal. */
    val maskSizeEvents = MutableLiveData<Event<Int>>()

    /** Text detection started and has not answered yet. */
    val dotsPending = MutableLiveData<Event<Boolean>>()

    /** Text detection answered; true when it found regions. */
    val dotsReady = MutableLiveData<Event<Boolean>>()

    /** The dots changed (selection, removal, undo): the screen redraws them. */
    val dotsUpdated = MutableLiveData<Event<Unit>>()

    /** A removal is running. */
    val busy = MutableLiveData<Event<Boolean>>()

    /** Whether undo is possible, from the toolbar state. */
    val undoEnabled = uiState.map { it.undoEnabled }

    /** The editor state as one-shot events for the screen. */
    val editorStateEvents = editorStateLiveData.map { Event(it) }

    /** The mask file last saved. */
    val lastSavedPathEvents = MutableLiveData<Event<String>>()

    init {
        // Runs once per ViewModel and is cancelled with viewModelScope when the ViewModel is
        // cleared.
        viewModelScope.launch(block = CommunicateWithNativeCoroutine(this))
    }

    /**
     * Undo stack of saved mask states.
     */
    val undoStack = Stack<RemoverStackModel>()

    /**
     * Redo stack, emptied when a new stroke is drawn.
     */
    val redoStack = Stack<RemoverStackModel>()

    override fun getUiState(): MutableLiveData<ToolbarState> {
        return uiStateLiveData
    }


    override fun setInteractionEnabled(enabled: Boolean) {
        // Observers get the negation, so true means interaction is being turned off.
        interactionEnabled.postValue(Event(!enabled))
    }

    override fun onDrawPoint(bitmap: Bitmap, drawPointF: PointF) {
        val job = DrawPointAction(editor, drawPointF)
        job.createTask()
    }

    override fun onUndoClicked(view: View) {
        viewModelScope.launch { UndoStackRestoreTask(this@RemoverViewModel).run() }
    }

    /**
     * Called when the redo button is clicked.
     */
    override fun onRedoClicked(view: View) {
        viewModelScope.launch { HistoryLoadCoroutine(this@RemoverViewModel).load() }
    }

    override fun onDrawStarted(bitmap: Bitmap) {
        viewModelScope.launch(block = DrawStartedCoroutine(this))
        Log.d(TAG, "onDrawStarted: ")

    }


    override fun onDrawEnded(bitmap: Bitmap) {
        viewModelScope.launch { DelayedResultJob(this@RemoverViewModel)() }
        // originalPath and maskPath must both be set before any stroke ends, or this throws. The
        // dots are copied because toggleDot flips selected in place, which would otherwise change
        // the pushed snapshot.
        pushSelection(originalPath!!, maskPath!!, dotList.map { it.copy() })
        // A new stroke makes the redo history unreachable.
        redoStack.clear()
        viewModelScope.launch(
            Dispatchers.IO,
            block = ProcessBitmapCoroutine(this, bitmap, null) as suspend CoroutineScope.() -> Unit
        )
        Log.d(TAG, "onDrawEnded: ")

        // The blank check runs on a copy scaled to fit 200x200, so the pixel scan stays small
        // whatever the source size.
        val scaledBitmap = ImageUtils.scaleBitmapToFit(bitmap, BaseDimensions(200, 200), true)
        maskEmpty = scaledBitmap.isBlank()
        // isEmpty is set true when the mask has content, the opposite of maskEmpty.
        editorState.value = editorState.value.copy(isEmpty = !maskEmpty)

        Log.d(TAG, "onDrawEnded: empty $maskEmpty")
        maskEmptyEvents.postValue(Event(maskEmpty))
    }

    /** Marks a removal as running or finished. */
    fun setProcessing(processing: Boolean) {
        editorState.value = editorState.value.copy(isProcessing = processing)
    }

    fun resetOptions() {
        detectionState.value = Event(DetectionUiState(false, false))
    }

    /**
     * Whether processing or saving is running, or the mask is not empty.
     */
    fun isBusy() = editorState.value.isProcessing || editorState.value.isSaving || !maskEmpty

    /**
     * Shows the warning dialog through [warningDialogQueue].
     */
    fun showWarningDialog(shownWarningDialog: HomeAction) {
        val scope = viewModelScope
        warningDialogQueue.launch(scope,
            HandleActionCoroutine(shownWarningDialog, this, null) as suspend () -> Unit)

    }

    /**
     * Save current state of mask on undo stack.
     */
    fun pushSelection(
        originalPath: String,
        maskPath: String,
        dotList: List<RemoveInstanceModel>
    ) {
        // This sets canRedo to false but does not clear redoStack; onDrawEnded does that itself.
        val state = RemoverStackModel(
            originalPath,
            maskPath,
            emptyList(),
            dotList
        )
        undoStack.push(state)
        with(uiState) {
            // The copy is skipped if uiState holds no value, but it is given an initial value at
            // construction.
            value = value?.copy(
                undoEnabled = true, redoEnabled = false
            )
        }
    }

    /**
     * Refreshes each dot with the selection state and number of its instance.
     */
    fun refreshTextDots() = dots.setValue(dotsLiveData.value?.map { dot ->

        val dotItem = dotList[dot.index]

        dot.copy(isSelected = dotItem.selected, instanceNumber = dotItem.instanceNumber)

    })

    /**
     * Handles a result by its type; a bitmap result is also posted to [bitmapEvents].
     */
    suspend fun handleRemovalResult(result: RemovalResult) {
        when (result) {
            is RemovalSuccess -> {
                // After withContext returns, execution resumes on the caller's dispatcher. The
                // value assignment below therefore needs this function to be called from the main
                // thread.
                withContext(Dispatchers.Default, SuccessResultTask(this, result.bitmap))
                bitmapEvents.value = Event(result.bitmap)
            }
            is RemovalCancelled -> Unit
            is RemovalFailure -> withContext(Dispatchers.Main, FailureResultTask(this))
            else -> withContext(Dispatchers.Main, FallbackResultTask(this))
        }
    }

    fun saveScaledBitmap(bitmap: Bitmap): String {


        // Integer division to a quarter size, for example 4000x3000 to 1000x750 or 2001 px to 500
        // px. Bitmaps under 4 px on a side give a zero size, which createScaledBitmap rejects.
        val scaledBitmap =
            Bitmap.createScaledBitmap(bitmap, bitmap.width / 4, bitmap.height / 4, false)
        val removerDir = "${appFileDir}${File.separator}galnoRio"
        removerDir.createDirectory()
        // A random UUID gives every save a new file, so files build up in galnoRio.
        val scaledPath = "$removerDir${File.separator}${UUID.randomUUID()}.jpg"
        BitmapUtils.saveBitmap(scaledPath, scaledBitmap, true)

        return scaledPath
    }

    /**
     * Same empty check as onDrawEnded, but it pushes no undo state and leaves the redo stack as it
     * is.
     */
    fun updateEmptyState(bitmap: Bitmap) {
        val scaledBitmap = ImageUtils.scaleBitmapToFit(bitmap, BaseDimensions(200, 200), true)
        val isBlank = scaledBitmap.isBlank()
        val value = editorState.value
        maskEmpty = isBlank
        editorState.value = value.copy(isEmpty = !isBlank)
        maskEmptyEvents.postValue(Event(isBlank))
    }
    fun saveBitmapToTempFile(bitmap: Bitmap): String {

        val removerDir = "${appFileDir}${File.separator}galnoRio"
        removerDir.createDirectory()
        val scaledPath = "$removerDir${File.separator}${UUID.randomUUID()}.jpg"
        // Saves at full size. Only saveScaledBitmap shrinks the bitmap first.
        BitmapUtils.saveBitmap(scaledPath, bitmap, false)

        return scaledPath
    }

    /** The session could not give an image: leave the screen without asking. */
    fun forceBackCoroutine() = showWarningDialog(HomeAction.ForceNavigateBack)

    /** The session is still loading its image: refresh the screen. */
    fun postStateCoroutine() {
        events.value = Event(Unit)
    }

    /**
     * Handles the session's current image: a loaded bitmap is prepared for editing (saved, mask
     * and indicator layers created) and handed to the screen for text detection.
     */
    suspend fun handleEvent(state: Any?) {
        if (state is BitmapItem) {
            val bitmap = state.bitmap
            historyLimit = bitmap.width
            PrepareBitmapsJob(this, bitmap)()
            bitmapEvents.value = Event(bitmap)
        }
    }

    // The members below are the watermark screen's (WatermarkFragment observes and calls them).

    /** The editor state, under the name the undo step writes it. */
    val editorStateMutable get() = editorState

    /** The image as the screen received it; saving is offered once the image differs from it. */
    val oldImagePath get() = resultPath

    /** The redo step's names: the undo/redo state, the editor, the dashed regions and their width. */
    val historyState get() = uiStateLiveData
    val capability get() = editor
    val paths get() = strokeHistory
    val brushSize get() = historyLimit

    /** A mask was restored: the empty state follows it. */
    fun onMaskLoaded(mask: Bitmap) = updateEmptyState(mask)

    /** Progress shown while a removal runs. */
    val mutableProgress get() = progressEvents

    /**
     * The detected text regions as [dotList] models, set by the detection callback: each region
     * gets a dot, and the screen learns that detection answered.
     */
    var textInstances: List<RemoveInstanceModel>
        get() = dotList
        set(value) {
            dotList = value
            dots.value = value.indices.map { TextDot(it, false, null) }
            isLoading.value = false
            dotsReady.value = Event(value.isNotEmpty())
            glRenderOperationInteractor.loading.value = ObservableValue(false)
            dotsUpdated.value = Event(Unit)
        }

    /** The detected text regions' rects, in the order of [textInstances]. */
    val textRects get() = strokeHistory

    /** Text detection started on the current image. */
    fun onDetectionStarted() {
        isLoading.value = true
        dotsPending.value = Event(true)
        glRenderOperationInteractor.loading.value = ObservableValue(true)
    }

    /** Left button of the bottom bar: the result is stored in the session and the screen closes. */
    fun sendButtonLeftClickEvent() {
        viewModelScope.launch {
            LoadImageFromFileTask(this@RemoverViewModel).load()
            actionEvents.value = Event(HomeAction.ForceNavigateBack)
        }
    }

    /** Right button of the bottom bar: leaving, with the discard question while there are edits. */
    fun sendButtonRightClicked() = showWarningDialog(HomeAction.ShowWarningDialog)

    /** The dots were tapped: their selection state is refreshed and redrawn. */
    fun updateDotsState() {
        refreshTextDots()
        maskSizeEvents.value = Event(dotList.count { it.selected })
        dotsUpdated.value = Event(Unit)
    }

    /** The view was reset (zoom restored): the detection overlay state starts over. */
    fun reset() {
        resetOptions()
        dotsUpdated.value = Event(Unit)
    }

    /** The user kept editing instead of discarding: the screen is refreshed. */
    fun onDiscardCancelled() {
        events.value = Event(Unit)
    }
}
