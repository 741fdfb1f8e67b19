/*
 * Drives an object-removal editing screen. It turns editing-session states into preview, error and
 * cancel events, and turns brush strokes from the drawing view into commands on a lazily created
 * RemoverCapability. Each ended stroke pushes the current image path, the previous mask path and a
 * copy of the masks onto undoStack, clears redoStack, saves the new mask at quarter size on IO,
 * and re-derives isMaskEmpty. isMaskEmpty, together with the editor state's modified and applied
 * flags, feeds hasChanges(), which CancelClickCoroutine reads to choose the cancel action.
 */
package ai.prinolix.photoeditor.`object`.ui

import ai.prinolix.editor.download.inference.services.InferenceService

import analytics.Analytics

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Log
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import capability.AssistedCapabilityFactory
import capability.RemoverCapability

import command.drawing.DrawingModeCommand
import command.mask.ApplyMaskCommand
import command.mask.RefreshCanvasCommand
import command.tap.DrawPointCommand

import config.AppConfig
import config.EditorConfig

import control.ControlActionListener
import control.ControlStateOwner
import control.ImageControlState

import detection.DetectedObject
import detection.DetectionResult

import draw.DrawListener

import event.Event
import event.JobRunner

import imaging.isEmpty
import imaging.makeDirectories

import java.io.File
import java.util.Stack
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import model.BufferItem
import model.CancelAction
import model.MaskItem
import model.ProgressState

import remote.RemoteRepository

import resources.AppResourceProvider
import resources.ResourceProvider

import session.EditingSession
import session.state.SessionState

import settings.SettingsStore

import state.EditorUiState

import storage.saveTo

import util.unsafeLazy

/**
 * resourceProvider must be an AppResourceProvider, because _editorState's initializer casts it to
 * read the default option; any other type makes construction throw ClassCastException.
 */
class ObjectViewModel(
    val editingSession: EditingSession,
    val assistedCapabilityFactory: AssistedCapabilityFactory,
    val featureId: Int,
    val remoteRepository: RemoteRepository,
    analytics: Analytics,
    val inferenceService: InferenceService,
    val resourceProvider: ResourceProvider,
    val outputDirectory: String,
    val settingsStore: SettingsStore,
    val appConfig: AppConfig,
) : ViewModel(), ControlStateOwner, ControlActionListener, DrawListener {

    var editorConfig: EditorConfig? = null

    /**
     * Path of the JPEG saved from the latest successful session bitmap; onDrawEnded requires it to
     * be set.
     */
    var drawedBitmapPath: String? = null
    /**
     * Path of the latest quarter-size mask: a blank one after the first loaded image, then each
     * stroke's mask, written on IO after onDrawEnded has already pushed the prior value.
     */
    var userMaskPath: String? = null
    var lastImagePath: String? = null
    var lastResultPath: String? = null

    /**
     * Starts true; rewritten by onDrawEnded from the stroke bitmap and by updateEmptyState from
     * each loaded image, and read by hasChanges().
     */
    var isMaskEmpty: Boolean = true

    /**
     * Starts in erase mode with erasing enabled; addToUndoStack later sets isAdjusting and clears
     * isOriginal.
     */
    val _controlState = MutableLiveData(
        ImageControlState(
            isAdjusting = false,
            isOriginal = false,
            isOnErase = true,
            isErase = true,
            isEraseEnable = true
        )
    )

    /**
     * onDrawEnded snapshots it item by item for the undo entry and passes it to ApplyMaskCommand;
     * syncDetectedObjects looks masks up in it by id.
     */
    var masks: List<MaskItem> = ArrayList()

    val controlState: LiveData<ImageControlState> = _controlState

    val _editorState = MutableStateFlow(
        EditorUiState(option = (resourceProvider as AppResourceProvider).defaultOption())
    )

    val editorState = _editorState.asLiveData()

    /**
     * Passed to ApplyMaskCommand with each ended stroke.
     */
    var brushSize = 1000

    val message = MutableLiveData<Event<String>>()

    var _cancelAction = MutableLiveData<Event<CancelAction>>()
    val cancelAction: MutableLiveData<Event<CancelAction>> = _cancelAction

    val _preview = MutableLiveData<Event<Bitmap>>()
    val preview = _preview

    val _detectedObjects = MutableLiveData<List<DetectedObject>?>()
    val detectedObjects = _detectedObjects

    val isProcessing = MutableStateFlow(false)

    var _detectionResults = MutableLiveData<Event<List<DetectionResult>>>()
    val detectionResults = _detectionResults

    var scale: Float = 1.0F

    val cancelRunner = JobRunner()

    /**
     * Built on the first capability() call from the factory and settings store; the cast requires
     * the factory to yield a RemoverCapability.
     */
    val capabilityHolder: Lazy<RemoverCapability> = unsafeLazy {
        assistedCapabilityFactory.create(settingsStore).get() as RemoverCapability
    }

    /**
     * The fourth BufferItem field is always an empty list here; after the push, the control state
     * switches to adjusting and away from the original view.
     */
    fun addToUndoStack(imagePath: String, maskPath: String, list: List<MaskItem>) {
        undoStack.push(
            BufferItem(
                imagePath,
                maskPath,
                list,
                emptyList()
            )
        )
        val ctrlState = _controlState.value
        _controlState.value = ctrlState?.copy(
            isAdjusting = true,
            isOriginal = false
        )
    }

    /**
     * strokes is handed to ApplyMaskCommand on every ended stroke.
     */
    val strokes = arrayListOf<Any>()
    val pendingStrokes = arrayListOf<Any>()

    val _premiumEvent = MutableLiveData<Event<Unit>>()
    val premiumEvent = _premiumEvent

    var _isDisabled = MutableLiveData<Event<Boolean>>()
    val isDisabled = _isDisabled

    var _saveEvent = MutableLiveData<Event<Unit>>()
    val saveEvent = _saveEvent

    var _cancelEvent = MutableLiveData<Event<Unit>>()
    val cancelEvent: MutableLiveData<Event<Unit>> = _cancelEvent

    var _processingState = MutableLiveData<Event<ProgressState>>(Event(ProgressState()))
    val processingState = _processingState

    var _loadingState = MutableLiveData<Event<ProgressState>>(Event(ProgressState()))
    val loadingState = _loadingState

    var _errorEvent = MutableLiveData<Event<Exception>>()
    val errorEvent = _errorEvent

    var _completedEvent = MutableLiveData<Event<Unit>>()
    val completedEvent = _completedEvent

    /**
     * Every session state emitted while the view model lives is handled in order on
     * viewModelScope.
     */
    init {
        viewModelScope.launch {
            editingSession.state.collect { handleSessionState(it) }
        }
    }

    /**
     * [Stack] of drawn buffer items
     */
    val undoStack = Stack<BufferItem>()

    val redoStack = Stack<BufferItem>()

    fun clearInProgress() {
        editingSession.inProgress = false
    }

    override fun onEnabledChanged(isEnabled: Boolean) {
        // postValue lets this be reported from any thread; the event carries the inverse, so true
        // means disabled.
        _isDisabled.postValue(Event(!isEnabled))
    }

    override fun observeControlState(): LiveData<ImageControlState> {
        return controlState
    }

    override fun onSaveClick(view: View) {
        viewModelScope.launch {
            _saveEvent.value = Event(Unit)
        }
    }

    override fun onCloseClick(view: View) {
        viewModelScope.launch {
            _cancelEvent.value = Event(Unit)
        }
    }

    override fun onDrawStarted(bitmap: Bitmap) {
        viewModelScope.launch {
            // While a stroke is in progress the drawing layer is disabled and the capability is in
            // drawing mode; onDrawEnded reverses both.
            capability().drawingLayer?.setEnabled(false)
            DrawingModeCommand(capability(), true).execute()
        }
        Log.d("RemoverViewModel", "onDrawStarted: ")
    }

    fun resetLoadingState() {
        _loadingState.value = Event(ProgressState(isLoading = false, showProgress = false))
    }

    override fun onDrawEnded(brushBitmap: Bitmap) {
        viewModelScope.launch {
            // After 100 ms the layer is re-enabled, drawing mode ends, strokes and masks are
            // applied with brushSize, and only then is the canvas refreshed.
            delay(100)
            capability().drawingLayer?.setEnabled(true)
            DrawingModeCommand(
                capability(),
                false
            ).execute()
            ApplyMaskCommand(
                capability(),
                strokes,
                masks,
                brushSize
            ).execute()
            RefreshCanvasCommand(capability()).execute()
        }
        // Item-wise copy() so the undo entry holds its own MaskItem instances.
        val list = masks.map { it.copy() }
        // Both paths are set once an image has loaded. userMaskPath still holds the mask saved
        // for the previous stroke (a blank one before the first), because this stroke's mask is
        // written on IO below.
        addToUndoStack(drawedBitmapPath!!, userMaskPath!!, list)
        // A new stroke drops any redo history.
        redoStack.clear()
        viewModelScope.launch(Dispatchers.IO) {
            DrawEndedCoroutine(this@ObjectViewModel, brushBitmap).run()
        }
        Log.d("RemoverViewModel", "onDrawEnded: ")

        // Downscale to fit into 200x200 before checking whether anything was drawn
        var brush = brushBitmap
        // Example: 800x400 has aspect 2.0, not below 1.0, so height becomes 200 / 2.0 = 100,
        // giving 200x100; 400x800 takes the other branch, width 200 * 0.5 = 100, giving 100x200.
        // Bitmaps under 200 on both sides are checked unscaled.
        if (brush.width >= 200 || brush.height >= 200) {
            val ctrlBmp = brush
            val width = brush.width
            val height = brush.height
            var scaledWidth = 200
            var scaledHeight = 200

            if (scaledWidth.toFloat() / scaledHeight > width.toFloat() / height) {
                scaledWidth = (scaledHeight * (width.toFloat() / height)).toInt()
            } else {
                scaledHeight = (scaledWidth / (width.toFloat() / height)).toInt()
            }
            brush = Bitmap.createScaledBitmap(
                ctrlBmp,
                scaledWidth,
                scaledHeight,
                true
            )
        }
        // An empty stroke turns erase off in the editor state.
        isMaskEmpty = brush.isEmpty()
        _editorState.value = _editorState.value.copy(
            isEraseEnable = !isMaskEmpty,
        )
        Log.d("RemoverViewModel", "onDrawEnded: empty ${isMaskEmpty}")
    }

    override fun onPointDrawn(
        bitmap: Bitmap,
        drawPointF: PointF
    ) {
        // Runs synchronously on the caller's thread, unlike the stroke start and end commands.
        DrawPointCommand(
            capability(),
            drawPointF
        ).run()
    }

    fun hasChanges(): Boolean {
        // True when the editor reports modified or applied work, or the last checked stroke or
        // image was non-empty.
        return _editorState.value.isModified || _editorState.value.isApplied || !isMaskEmpty
    }

    fun capability(): RemoverCapability {
        return capabilityHolder.value
    }

    fun onCancelClick(actionType: CancelAction) {
        // The cancel action is chosen inside cancelRunner's job in viewModelScope.
        cancelRunner.launch(viewModelScope) {
            CancelClickCoroutine(actionType, this@ObjectViewModel).run()
        }
    }

    /**
     * Each side is integer-divided by 4 without filtering, so 1000x800 becomes 250x200; a side
     * under 4 px gives 0, which createScaledBitmap rejects with IllegalArgumentException.
     */
    fun saveScaledMask(bitmap: Bitmap): String {
        // compresses brush
        return path(
            Bitmap.createScaledBitmap(
                bitmap,
                bitmap.width / 4,
                bitmap.height / 4,
                false
            ),
            true
        )
    }

    /**
     * Saves at full size, passing false as saveTo's second flag, whereas masks pass true.
     */
    fun saveBitmap(bitmap: Bitmap): String {
        return path(bitmap, false)
    }

    /**
     * Creates the image on the storage and returns it path
     */
    private fun path(animationDrawable: Bitmap, autoFix: Boolean): String {
        // Every call writes a new JPEG named with a random UUID under
        // outputDirectory/galnoRio, so no earlier file is ever overwritten. The directory is
        // created before the write.
        val startSavedImagePath = outputDirectory + File.separator + "galnoRio"
        startSavedImagePath.makeDirectories()
        val buffer = "$startSavedImagePath${File.separator}${UUID.randomUUID()}.jpg"
        animationDrawable.saveTo(buffer, autoFix)
        return buffer
    }

    suspend fun handleSessionState(state: SessionState) {
        // Loading is ignored; Error posts an IllegalStateException on errorEvent, and any other
        // non-success state posts a cancel event, both on the main dispatcher.
        if (state !is SessionState.Success) {
            if (state !is SessionState.Loading) {
                if (state is SessionState.Error) {
                    withContext(Dispatchers.Main) {
                        _errorEvent.value = Event(IllegalStateException())
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        _cancelEvent.value = Event(Unit)
                    }
                }
            }
            return
        }
        // The emptiness check and the preview both run in the calling context.
        updateEmptyState(state.bitmap)
        // The session image is saved before the preview is posted, so drawedBitmapPath is set in
        // the calling context before a stroke on the new image can end.
        drawedBitmapPath = withContext(Dispatchers.IO) {
            saveBitmap(state.bitmap)
        }
        // Until the first stroke is saved, the mask is a blank one of the image's size.
        userMaskPath = userMaskPath ?: withContext(Dispatchers.IO) {
            saveScaledMask(Bitmap.createBitmap(state.bitmap.width, state.bitmap.height, Bitmap.Config.ARGB_8888))
        }
        _preview.value = Event(state.bitmap)
    }

    /**
     * Uses the same fit-in-200x200 downscale as onDrawEnded, but here the checked bitmap is the
     * session image, and the result sets both isMaskEmpty and isEraseEnable.
     */
    fun updateEmptyState(bitmap: Bitmap) {
        // Downscale to fit into 200x200 before checking whether anything was drawn
        var image = bitmap
        if (image.width >= 200 || image.height >= 200) {
            val width = image.width
            val height = image.height
            var scaledWidth = 200
            var scaledHeight = 200

            if (scaledWidth.toFloat() / scaledHeight > width.toFloat() / height) {
                scaledWidth = (scaledHeight * (width.toFloat() / height)).toInt()
            } else {
                scaledHeight = (scaledWidth / (width.toFloat() / height)).toInt()
            }
            image = Bitmap.createScaledBitmap(
                image,
                scaledWidth,
                scaledHeight,
                true
            )
        }
        val isEmpty = image.isEmpty()
        val value = _editorState.value
        isMaskEmpty = isEmpty
        _editorState.value = value.copy(
            isEraseEnable = !isEmpty,
        )
    }

    /**
     * Copies isSelected and color from the MaskItem whose id matches each object's maskId; a
     * missing match throws NullPointerException from !!, and a null list stays null.
     */
    fun syncDetectedObjects() {
        val objects = _detectedObjects
        val list = objects.value?.map { detected ->
            Log.d("jejeSelected: ", "$masks ${detected.maskId}")
            val mask = masks.firstOrNull { it.id == detected.maskId }!!
            detected.copy(isSelected = mask.isSelected, color = mask.color)
        }
        objects.value = list
    }
}
