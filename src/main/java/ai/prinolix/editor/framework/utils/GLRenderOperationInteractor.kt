/*
 * Bridges render-engine callbacks to LiveData streams that a UI layer can observe. Each suspend
 * listener method wraps its arguments in an Event and publishes it on its own stream. Attach calls
 * go to the renderable or placeholder stream, and render requests and mode changes go to theirs.
 * The streams share no state, so observers see each kind independently.
 */
package ai.prinolix.editor.framework.utils

import ai.prinolix.photoeditor.glengine.core.GLRenderMode
import ai.prinolix.photoeditor.glengine.interfaces.RenderOperationListener
import ai.prinolix.photoeditor.glengine.interfaces.lifecycles.RenderLifecycle
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.utils.Event
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GLRenderOperationInteractor @Inject constructor() : RenderOperationListener {
    private val _requestRender: MutableLiveData<Event<Unit>> = MutableLiveData()
    val requestRender: LiveData<Event<Unit>> = _requestRender

    private val _attachRenderableEvent =
        MutableLiveData<Event<AttachRenderable>>()
    val attachRenderableEvent: LiveData<Event<AttachRenderable>> =
        _attachRenderableEvent

    private val _attachPlaceHolderEvent =
        MutableLiveData<Event<AttachRenderable>>()
    val attachPlaceHolderEvent: LiveData<Event<AttachRenderable>> =
        _attachPlaceHolderEvent

    private val _glRenderMode =
        MutableLiveData<Event<GLRenderMode>>()
    val glRenderMode: LiveData<Event<GLRenderMode>> =
        _glRenderMode

    /**
     * postValue may be called off the main thread; if several posts land before the main thread
     * runs, observers see only the last one.
     */
    override suspend fun attachPlaceHolder(placeholder: RenderLifecycle, baseDimensions: Dimensions) {
        _attachPlaceHolderEvent.postValue(Event(AttachRenderable(placeholder, baseDimensions)))
    }

    override suspend fun attachRenderable(renderable: RenderLifecycle, baseDimensions: Dimensions) {
        _attachRenderableEvent.postValue(Event(AttachRenderable(renderable, baseDimensions)))
    }

    override suspend fun requestRender(){
        // Switching to Main and assigning value directly sets each render request in order, rather
        // than letting postValue coalesce them.
        withContext(Dispatchers.Main) {
            _requestRender.value = Event(Unit)
        }
    }

    override suspend fun setGLRenderMode(glRenderMode: GLRenderMode) {
        _glRenderMode.postValue(Event(glRenderMode))
    }
}
