package app.galnorio.ui

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics2.SdkEventTracker
import app.binding.ToolbarState
import app.bitmap.BitmapResourceFactory
import app.click.ModelIncludeBinding
import app.di.ModuleFactory
import app.dispatch.HashUtils
import app.draw.DrawEraseState
import editing.EditingSession
import app.editor.hints.HintsRepository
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
import app.ui.binding.ClickListener
import app.ui.binding.EditResult
import app.image.FirstSingleton
import app.image.SecondSingleton
import app.ui.binding.ToolbarActionListener
import ok.ObjectHolder
import app.flow.observer.Event
import app.upload.SingleLiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID

class GalnoRioViewModel(
    private val editingSession: EditingSession,
    private val assistedCapabilityFactory: ModuleFactory,
    private val brushSize: Int,
    private val hintsRepository: HintsRepository,
    private val bitmapResourceFactory: BitmapResourceFactory,
    preferenceManager: RatingPreferences,
    private val inferenceAPI: InferenceApi,
    remoteConfig: RemoteConfigManager,
    purchasePreferences: SubscriptionStore,
    private val appFileDir: String,
    private val glRenderOperationInteractor: ScreenEventBus,
    drawEraseEvent: ObjectHolder,
    private val analytics: SdkEventTracker
): ViewModel(), ToolbarActionListener,
    ClickListener {

    var selectedTool: EditorTool? = null
    var imagePath: String? = null
    var resultPath: String? = null

    /**
     * Seeded from the subscription check at construction, so a later change in SubscriptionStore
     * is not reflected here unless this flow is written again.
     */
    private val _purchaseIsNotAvailable = MutableStateFlow(RemoverUiState(purchasePreferences.isSubscribed()))
    val uiState = _purchaseIsNotAvailable.asStateFlow()

    private val itemsList = mutableListOf<Any>()

    private val _isLocked = MutableStateFlow(ModelIncludeBinding())
    val isLocked = _isLocked.asStateFlow()

    private val _drawBitmap = MutableLiveData<Event<Bitmap>>()
    val drawBitmap = _drawBitmap

    private val _failure = MutableLiveData(ToolbarState(false,false,
        isDownloadButtonEnabled = true, isPurchaseButtonEnabled = true, isCheckBoxEnabled = true
    ))
    override val toolbarState: MutableLiveData<ToolbarState>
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
     * Built on the first getSurface() call, with this view model as its scope.
     */
    private val surface: RenderSurface by lazy {
        DeferredInitializer(scope = this)
    }

    init {
        purchasePreferences.isSubscribed()
        val modelSelectionType = ModelSelectionType.BASE
        _purchaseIsNotAvailable.value = (_purchaseIsNotAvailable.value).copy(
            modelSelectionType = modelSelectionType
        )
        val featureSelectionType = FeatureSelectionType.SELECTED
        // The fetch gets featureSelectionType as an argument, so it does not rely on uiState
        // already holding it; the copy below may land before or after it starts.
        viewModelScope.launch(Dispatchers.Default, block = FetchCountCoroutine(this, featureSelectionType, null))
        _purchaseIsNotAvailable.value = (_purchaseIsNotAvailable.value).copy(
            featureSelectionType = featureSelectionType
        )
        // Replaces a pending draw/erase state with a fresh one
        @Suppress("UNCHECKED_CAST")
        val drawEraseState = drawEraseEvent.state as MutableLiveData<DrawEraseState?>
        // A null state stays null; a non-null one is swapped for fixed flags, whatever it held
        // before.
        drawEraseState.value = (drawEraseState.value)?.let {
            DrawEraseState(true, true, false, true)
        }
        // No dispatcher is given, so this runs on the main dispatcher of viewModelScope.
        viewModelScope.launch(block = ObjectPreviewCoroutine(this, null))
    }

    override fun onAutoMaskToggled(isChecked: Boolean) {
        // postValue lets this be called from any thread; the builders are shown only while auto
        // mask is off.
        _showBuilders.postValue(Event(!isChecked))
        val isPurchased = AnalyticsEvent("Clicked", 1)
        analytics.onResult(isPurchased)
    }

    override fun onPrimaryClick(view: View) {
        val isPurchased = AnalyticsEvent("Clicked", 10)
        analytics.onResult(isPurchased)
    }

    override fun onSecondaryClick(view: View) {
        val isPurchased = AnalyticsEvent("Clicked", 5)
        analytics.onResult(isPurchased)
    }

    fun getSurface(): RenderSurface = surface

    fun resetPrimaryMask() {
        _drawingMode.value = Event(DetectionUiState(false, false))
    }

    fun resetSecondaryMask() {
        _toolbarState.value = Event(DetectionUiState(false, false))
    }

    /**
     * True if either flag is set.
     */
    fun hasPurchase(): Boolean =
        _purchaseIsNotAvailable.value.canSkipBanner || _purchaseIsNotAvailable.value.isPremiumUser

    /** Applies the result of an edit to the screen state. */
    internal suspend fun handleEditResult(editResult: EditResult) {
        when (editResult) {
            is BitmapItem -> {
                // withContext suspends until the mask is applied, so observers of resultBitmap and
                // drawBitmap never see the bitmap first.
                withContext(Dispatchers.Default, ApplyMaskCoroutine(this, editResult.bitmap, null))
                // setValue must run on the main thread, so callers must be on it for this branch.
                _resultBitmap.value = editResult.bitmap
                val bitmap = editResult.bitmap
                _drawBitmap.value = Event(bitmap)
                // Saving is launched, not awaited, so this returns before the file is written.
                viewModelScope.launch(Dispatchers.IO, block = SaveBitmapCoroutine(this, bitmap, null))
            }
            is FirstSingleton -> Unit
            is SecondSingleton -> withContext(Dispatchers.Main, LoadingDelayCoroutine(this, null))
            else -> withContext(Dispatchers.Main, ProcessAndSaveCoroutine(this, null))
        }
    }

    /**
     * Blocking file I/O; each call makes a new file, e.g. appFileDir "/files" gives
     * "/files/galnoRio/<random UUID>.jpg", so earlier results are never overwritten.
     */
    internal fun saveBitmapToTempFile(editBitmap: Bitmap): String {
        val sep = File.separator
        val path = "$appFileDir${sep}galnoRio"
        // Ensures the folder exists before the write on every call.
        HashUtils.createDirectory(path)
        val file = "$path$sep${UUID.randomUUID()}.jpg"
        BitmapUtils.saveBitmap(file, editBitmap, false)
        return file
    }

    fun showMaskSettings(sizeArgument: Int, showBuilders: Boolean = false, lockClick: Boolean = false){
        // Unlike the reset methods, this turns both flags on and carries the size and options.
        _drawingMode.value = Event(DetectionUiState(true, true, sizeArgument, showBuilders, lockClick))
    }

}
