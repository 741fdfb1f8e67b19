package gl

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.remover.model.RemoverUiState

/**
 * What the remove screen last handed its GL view: the base image, the model image (path and
 * visibility), the brush mask, the view transformation and the screen state. The screen sets them
 * from its view model's events; nothing reads them back.
 */
class GlViewModel {

    private val _baseImage = MutableLiveData<Bitmap?>()
    val baseImage: LiveData<Bitmap?> = _baseImage

    private val _model = MutableLiveData<Pair<String, Int>?>()
    val model: LiveData<Pair<String, Int>?> = _model

    private val _mask = MutableLiveData<Bitmap?>()
    val mask: LiveData<Bitmap?> = _mask

    private val _transformation = MutableLiveData<Any?>()
    val transformation: LiveData<Any?> = _transformation

    private val _glState = MutableLiveData<RemoverUiState?>()
    val glState: LiveData<RemoverUiState?> = _glState

    /** Drops the mask and the transformation; the base image and model stay. */
    fun clearAll() {
        _mask.value = null
        _transformation.value = null
    }

    fun loadBaseImage(image: LiveData<Bitmap>) {
        _baseImage.value = image.value
    }

    fun loadModel(path: String, visibility: Int) {
        _model.value = path to visibility
    }

    fun setTransformation(transformation: Any?) {
        _transformation.value = transformation
    }

    fun updateGlState(state: RemoverUiState?) {
        _glState.value = state
    }

    fun setMask(mask: Bitmap?) {
        _mask.value = mask
    }
}
