package cloneeditor

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.clone.applyBitmap
import app.remover.model.CloneOption
import com.mirator.galnorio.R
import editing.EditingSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the clone screen. It decodes the session's current image for the canvas, carries
 * the screen's signals (hint text, chosen tool) and stores the finished image back into the
 * session.
 */
class CloneViewModel(val editingSession: EditingSession) : ViewModel() {

    private val _image = MutableLiveData<Bitmap?>()

    /** The session's current image; null when it cannot be decoded. */
    val image: LiveData<Bitmap?> = _image

    val isClicked = MutableLiveData<Boolean>()

    /** Hint shown over the canvas; null when hidden. */
    val toastText = MutableLiveData<String?>()

    val hapticFeedback = MutableLiveData<Boolean>()

    val onClickApply = MutableLiveData<Boolean>()

    val getInfo = MutableLiveData<Boolean>()

    val currentQuality = MutableLiveData<Int>()

    val currentLoadValue = MutableLiveData<Int>()

    private val _actionEvent = MutableLiveData<CloneOption>()

    /** The tool last chosen with [selectSubFeature]. */
    val actionEvent: LiveData<CloneOption> = _actionEvent

    init {
        viewModelScope.launch {
            _image.value = withContext(Dispatchers.IO) {
                editingSession.currentPath?.let { BitmapFactory.decodeFile(it) }
            }
        }
    }

    /** Shows the clone hint for [HINT_DURATION_MS], then hides it. */
    fun startToastTextTimer() {
        viewModelScope.launch {
            toastText.value = editingSession.context.getString(R.string.clone_hint)
            delay(HINT_DURATION_MS)
            toastText.value = null
        }
    }

    fun selectSubFeature(option: CloneOption) {
        _actionEvent.value = option
    }

    /** Stores the finished clone as the session's new image. */
    suspend fun applyEditBitmap(bitmap: Bitmap) {
        applyBitmap(bitmap)
    }

    companion object {
        const val HINT_DURATION_MS = 3000L
    }
}
