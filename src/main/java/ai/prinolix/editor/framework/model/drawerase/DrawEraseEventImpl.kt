/*
 * Keeps the draw/erase tool state in one MutableLiveData and changes it on each click. Every
 * handler copies the current value with new flags and posts the copy, so observers receive it on
 * the main thread.
 */
package ai.prinolix.editor.framework.model.drawerase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject

class DrawEraseEventImpl @Inject constructor(

) : DrawEraseEvent {

    /**
     * Starts with a default state so the first copy has a value to read.
     */
    var _drawEraseState = MutableLiveData<DrawEraseState>(DrawEraseState())
    override val drawEraseState: LiveData<DrawEraseState> = _drawEraseState

    /** The view models read the state under this name. */
    val state: LiveData<DrawEraseState> get() = _drawEraseState

    override fun onEraseClick() {
        _drawEraseState.postValue(
            _drawEraseState.value?.copy(
                enabled = true,
                eraseSelected = true,
                trayVisible = true,
                drawSelected = false
            )
        )
    }

    override fun onDrawClick() {
        _drawEraseState.postValue(
            _drawEraseState.value?.copy(
                enabled = true,
                eraseSelected = false,
                trayVisible = true,
                drawSelected = true
            )
        )
    }

    /**
     * Unlike onDrawClick, it does not set enabled.
     */
    override fun onDrawEraseClick() {
        _drawEraseState.postValue(
            _drawEraseState.value?.copy(
                eraseSelected = false,
                trayVisible = true,
                drawSelected = true
            )
        )
    }

    /**
     * Leaves enabled untouched, so once a draw or erase click has set it to true, closing keeps it
     * true.
     */
    override fun onCloseClick() {
        _drawEraseState.postValue(
            _drawEraseState.value?.copy(
                eraseSelected = false,
                trayVisible = false,
                drawSelected = false
            )
        )
    }
}
