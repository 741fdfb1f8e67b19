/*
 * Sends the session bitmap at lineIndex to an inference service when constructed, then collects
 * the service's results for as long as viewModelScope lives. A success replaces that image in the
 * editing session, publishes it to observers and writes it to a new temp JPEG, shifting the old
 * path into previousFilePath. A failure emits an error event, and any other non-cancelled result
 * sets the processing flag. Observers get mask, eraser, navigation, warning and error updates as
 * one-shot Event LiveData. Back presses go through a TaskQueue that chooses between the warning
 * dialog and leaving at once.
 */
package ai.prinolix.photoeditor.line

import android.graphics.Bitmap
import android.view.View
import ai.prinolix.editor.download.inference.services.InferenceService
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import session.EditingSession
import edit.EditResult
import kotlinx.coroutines.flow.MutableStateFlow
import controls.ButtonState
import controls.ButtonStateProvider
import controls.EditorActions
import data.Repository
import analytics.EventHandler
import tracking.AnalyticsEvent
import storage.FileStore
import capability.CapabilityFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lines.LineRepository
import config.RemoteConfig
import billing.PurchasePreferences
import startup.StartupTracker
import files.createDirectory
import imaging.saveToFile
import state.BackAction
import state.MaskState
import state.PanelState
import state.UiState
import tasks.TaskOwner
import ownership.SessionOwner
import rendering.LineRenderer
import java.io.File
import java.util.UUID
import common.Event
import common.TaskQueue

class LinesViewModel(
    private val editingSession: EditingSession,
    private val assistedCapabilityFactory: CapabilityFactory,
    private val lineIndex: Int,
    private val lineRepository: LineRepository,
    private val lineRenderer: LineRenderer,
    taskOwner: TaskOwner,
    private val inferenceService: InferenceService,
    remoteConfig: RemoteConfig,
    purchasePreferences: PurchasePreferences,
    private val workDirectory: String,
    private val fileStore: FileStore,
    private val startupTracker: StartupTracker,
    private val eventHandler: EventHandler,
) : ViewModel(), EditorActions, ButtonStateProvider {

    /**
     * Assigned in init. It holds the premium flag, loading state and step, and its canUndo and
     * canRedo flags drive hasChanges.
     */
    private val _uiState: MutableStateFlow<UiState>
    private var sessionOwner: SessionOwner? = null

    //saved/changed bitmap
    private val _bitmapData = MutableLiveData<Event<Bitmap>>()
    val bitmap = _bitmapData


    private val _buttonState = MutableLiveData(ButtonState(false, false, true, true, true))
    override val buttonState: LiveData<ButtonState>
        get() = _buttonState

    private val _result = MutableLiveData<Event<Unit>>()
    val result: LiveData<Event<Unit>> = _result
    private val _warningVisibility = MutableLiveData<Event<Boolean>>()
    val warningVisibility: LiveData<Event<Boolean>> = _warningVisibility
    private val _panelState: MutableStateFlow<PanelState>
    /**
     * Both paths change together under the view model's lock in manageResults, so previousFilePath
     * always holds the file from the success before the current one.
     */
    private var currentFilePath: String? = null
    private var previousFilePath: String? = null
    private var outputFilePath: String? = null
    private val _currentBitmap = MutableLiveData<Bitmap?>()
    private val currentBitmapData: LiveData<Bitmap?> = _currentBitmap
    /**
     * Starts false and is set true only by the fallback branch of manageResults; isProcessing also
     * treats a null value as false.
     */
    private val _processingFlag = MutableLiveData(false)
    val brushSize = MutableLiveData<Int>(50)
    private val _brushSizeChanges = MutableLiveData<Event<Int>?>()
    val brushSizeChanges: LiveData<Event<Int>?> = _brushSizeChanges
    val brushPreview = MutableLiveData<Any>()

    private val _dialogEvent = MutableLiveData<Event<Unit>>()
    val dialogEvent: LiveData<Event<Unit>> = _dialogEvent
    val dialogState = MutableLiveData<Any>()
    private val _navigationEvent = MutableLiveData<Event<BackAction>>()
    val navigationCommands: LiveData<Event<BackAction>> = _navigationEvent
    val navigationState = MutableLiveData<Any>()

    /**
     * Seeded with a default MaskState, so an observer receives a value as soon as it subscribes.
     */
    private val _maskEvent = MutableLiveData(Event(MaskState()))
    val mask: LiveData<Event<MaskState>> = _maskEvent

    private val _eraserEvent = MutableLiveData(Event(MaskState()))
    val erase: LiveData<Event<MaskState>> = _eraserEvent
    private val _errorEvent = MutableLiveData<Event<Exception>>()
    val error = _errorEvent
    val errorState = MutableLiveData<Any>()
    private val _completionEvent = MutableLiveData<Event<Unit>>()
    val completion: LiveData<Event<Unit>> = _completionEvent
    val completionState = MutableLiveData<Any>()
    private val taskQueue = TaskQueue()
    /**
     * Built on first access, with this view model passed to the factory.
     */
    private val repository: Repository by lazy {
        assistedCapabilityFactory.create(this)
    }

    init {

        // Premium status is read once, at construction, and is not refreshed afterwards.
        _uiState = MutableStateFlow(UiState(isPremium = purchasePreferences.get()))
        _uiState.asLiveData()
        ArrayList<Any>()

        purchasePreferences.get()
        _uiState.value = _uiState.value.copy(loadingState = 1)

        // Fetching and processing the bitmap run on Dispatchers.Default, off the main thread. The
        // output arrives through the results flow collected below, not as a return value.
        viewModelScope.launch(Dispatchers.Default) {
            inferenceService.process(editingSession.getBitmap(lineIndex))
        }
        // launch does not wait, so step becomes 1 right away, before inference has finished.
        _uiState.value = _uiState.value.copy(step = 1)
        startupTracker.end()

        viewModelScope.launch {

            // viewModelScope runs on the main dispatcher, so manageResults starts on the main
            // thread. That lets it set LiveData values directly after its own withContext calls
            // return.
            inferenceService.results.collect { result ->

                manageResults(result)


            }
        }

        _panelState = MutableStateFlow(PanelState())
        _panelState.asLiveData()
    }


    /**
     * Each call writes a new file named by a random UUID, so earlier results are never
     * overwritten. With workDirectory "/w", the path is "/w/galnoRio/<uuid>.jpg".
     */
    private fun createTempBitmap(outputBitmap: Bitmap): String {
        val savePath = "${workDirectory}${File.separator}galnoRio"
        createDirectory(savePath)
        val fileDirectory = StringBuilder()
        val fullPath =
            fileDirectory.apply { append("${savePath}${File.separator}${UUID.randomUUID()}.jpg") }
                .toString()

        outputBitmap.saveToFile(fullPath, false)

        return fullPath
    }


    private suspend fun manageResults(result: EditResult) {
        if (result is EditResult.Success) {
            val segmentedBitmap = result.bitmap
            // Only the session update is moved to a background dispatcher; the LiveData
            // assignments below need the main thread.
            withContext(Dispatchers.Default) {
                editingSession.replaceImage(lineIndex, segmentedBitmap)
            }


            _currentBitmap.value = segmentedBitmap

            // Wrapping the bitmap in Event lets each new result be consumed once, while
            // _currentBitmap keeps the latest bitmap as plain state.
            _bitmapData.value = Event(segmentedBitmap)
            // The file write runs on IO. The lock keeps two close successes from mixing up the
            // path shift: if A is saved and then B, previous is A's file and current is B's.
            viewModelScope.launch(Dispatchers.IO) {
                synchronized(this@LinesViewModel) {
                    previousFilePath = currentFilePath
                    currentFilePath = createTempBitmap(segmentedBitmap)
                }
            }

        } else if (result is EditResult.Cancelled) {
            // Cancelled results need no handling.
        } else if (result is EditResult.Failed) {
            // The error is set on main because LiveData.value must be assigned on the main thread.
            withContext(Dispatchers.Main) {

                _errorEvent.value = Event(IllegalStateException())
            }
        } else {
            withContext(Dispatchers.Main) {

                _processingFlag.value = true
            }

        }
    }





    private fun showMask(
        mode: Int,
        pressed: Boolean = false,
        expansionState: Boolean = false
    ) {
        _maskEvent.value = Event(
            MaskState(
                true,
                true,
                mode,
                pressed,
                expansionState
            )
        )
    }

    fun resetMask() {
        _maskEvent.value = Event(
            MaskState(
                false,
                false
            )
        )
    }

    fun resetErase() {
        _eraserEvent.value = Event(
            MaskState(
                false,
                false
            )
        )
    }

    /**
     * True when either undo or redo is available, meaning the image differs from at least one
     * other state.
     */
    fun hasChanges(): Boolean {
        return _uiState.value.canUndo || _uiState.value.canRedo
    }

    private fun isProcessing(): Boolean {
        return _processingFlag.value == true
    }

    fun onCancelClick(action: BackAction) {

        // Enqueuing keeps rapid back presses in order, so each navigation decision is made after
        // the one before it.
        taskQueue.enqueue(viewModelScope) {
            // Only a ShowWarningDialog request with changes and no processing keeps the dialog.
            // For example, changes present and processing true gives ForceNavigateBack, and any
            // other action always gives ForceNavigateBack.
            val backAction = when (action) {
                BackAction.ShowWarningDialog -> {
                    if (hasChanges() && !isProcessing()) {
                        BackAction.ShowWarningDialog
                    } else if (hasChanges() && isProcessing()) {
                        BackAction.ForceNavigateBack
                    } else {
                        BackAction.ForceNavigateBack
                    }
                }

                else -> {
                    BackAction.ForceNavigateBack
                }
            }

            _navigationEvent.value = Event(
                backAction
            )

        }
    }

    override fun setWarningVisible(visible: Boolean) {
        // Posts the inverse of the visible argument. postValue allows this to be called from any
        // thread.
        _warningVisibility.postValue(Event(!visible))
        eventHandler.track(AnalyticsEvent.WarningDialog())
    }

    /**
     * Apply and retry only record an analytics event here.
     */
    override fun onApplyClick(view: View) {
        eventHandler.track(AnalyticsEvent.Apply())
    }

    override fun onRetryClick(view: View) {
        eventHandler.track(AnalyticsEvent.Retry())
    }

}
