/*
 * Exposes a BitmapResource as a GL texture that source nodes feed into the graph. Attaching
 * uploads the bitmap at once. Resource swaps and brush edits only queue a resourceUpdateTask,
 * which the next onRender runs before returning the texture. Dirty state is one flag shared by
 * both quality modes.
 */
package ai.prinolix.photoeditor.glengine.graph.node

import ai.prinolix.photoeditor.glengine.brush.BrushConfigs
import ai.prinolix.photoeditor.glengine.brush.BrushEngine
import ai.prinolix.photoeditor.glengine.gestures.GestureState
import ai.prinolix.photoeditor.glengine.interfaces.DrawEraseListener
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.resource.BitmapResource
import ai.prinolix.photoeditor.glengine.utils.convertBitmapToTexture
import ai.prinolix.photoeditor.glengine.utils.deleteTextures
import ai.prinolix.photoeditor.glengine.utils.getDimensions
import android.graphics.Color
import android.graphics.PorterDuff
import java.nio.FloatBuffer

class ResourceNode(
    private var resource: BitmapResource, tag: String
) : Node(tag) {

    companion object {
        private const val TAG = "ResourceNodeTAG"
    }

    /**
     * Shared by sampled and full rendering: getDirty and setDirty ignore their inSampledRendering
     * argument.
     */
    private var dirty = false
    /**
     * Pending upload set by updateResource or a brush stroke; each task sets this back to null, so
     * it runs once per change.
     */
    internal var resourceUpdateTask: (suspend () -> Unit)? = null

    /**
     * Variables
     */
    var texture = -1


    fun attachBrushListener(
        gestureState: GestureState,
        viewDimensions: Dimensions,
        drawEraseListener: DrawEraseListener? = null,
        drawConfig: BrushConfigs = BrushConfigs(PorterDuff.Mode.ADD, Color.WHITE), // Add = Draw
        eraseConfig: BrushConfigs = BrushConfigs(PorterDuff.Mode.SRC, Color.TRANSPARENT) // Src = Erase
    ): BrushEngine {

        // Precondition: any other resource kind throws IllegalStateException before a BrushEngine
        // is built.
        check(resource is BitmapResource.Image) { "Brush can only be attached to Image Resource" }

        return BrushEngine(
            maskBitmap = resource.toBitmap(), brushSurfaceDims = viewDimensions, gestureState = gestureState,
            drawEraseListener = drawEraseListener, drawConfig = drawConfig, eraseConfig = eraseConfig
        ) { bitmap ->

            setDirty(dirty = true, true)
            // Brush updates are marked dirty at once, but the upload is deferred to onRender. The
            // current texture handle is passed to convertBitmapToTexture together with the stroke
            // bitmap.
            resourceUpdateTask = {
                texture = bitmap.convertBitmapToTexture(texture)
                resourceUpdateTask = null
            }
        }
    }


    /**
     * Functions
     */
    override fun getCachedOutput(inSampledRendering: Boolean) = texture

    override fun getDirty(inSampledRendering: Boolean) = dirty

    fun getResourceDims() = resource.getDimensions()

    override suspend fun onAttached(
        cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer
    ) {
        // Passes the current handle, which is −1 before the first attach or after a detach.
        texture = resource.toBitmap().convertBitmapToTexture(texture)
    }

    override suspend fun onDestroy() {
        texture.deleteTextures()
    }

    override suspend fun onDetach() {
        texture.deleteTextures()
        // Resetting to −1 drops the deleted handle, and marking dirty reports a change after the
        // next attach.
        texture = -1
        setDirty(true, true)
    }

    /**
     * Runs any queued upload first, so the returned handle reflects the latest resource or brush
     * edit.
     */
    override suspend fun onRender(renderFrameBuffer: Int): Int {
        // If resource is new to be passed for rendering to next node, update
        // it's resource bitmap texture here.
        resourceUpdateTask?.invoke()

        // Mark the node as clean
        setDirty(false, false)
        return texture
    }

    override fun setDirty(dirty: Boolean, inSampledRendering: Boolean) {
        this.dirty = dirty
    }

    //region Public Functions
    fun updateResource(resource: BitmapResource) {
        this.resource = resource
        setDirty(true, true)

        // Unlike the brush task, this deletes the old texture and uploads into a fresh one by
        // passing −1.
        resourceUpdateTask = {
            texture.deleteTextures()
            texture = resource.toBitmap().convertBitmapToTexture(-1)
            resourceUpdateTask = null
        }
    }
    //endregion
}
