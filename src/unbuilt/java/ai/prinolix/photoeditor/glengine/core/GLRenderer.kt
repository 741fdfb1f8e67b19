package ai.prinolix.photoeditor.glengine.core

import ai.prinolix.photoeditor.glengine.R
import ai.prinolix.photoeditor.glengine.data.FilterDataRepository
import ai.prinolix.photoeditor.glengine.extensions.executeAll
import ai.prinolix.photoeditor.glengine.extensions.toInputManager
import ai.prinolix.photoeditor.glengine.filter.Filter
import ai.prinolix.photoeditor.glengine.filter.SinglePassFilter
import ai.prinolix.photoeditor.glengine.input.FloatUniformValue
import ai.prinolix.photoeditor.glengine.input.GLInputManager
import ai.prinolix.photoeditor.glengine.input.TextureUniformValue
import ai.prinolix.photoeditor.glengine.interfaces.lifecycles.RenderLifecycle
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.utils.convertBitmapToTexture
import ai.prinolix.photoeditor.glengine.utils.convertTextureToBitmap
import ai.prinolix.photoeditor.glengine.utils.createFrameBuffer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.Log

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.ConcurrentLinkedQueue

import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel

class GLRenderer(private val context: Context) : GLSurfaceView.Renderer {
  
  companion object {
    
    /**
     * TAG for debugging any error.
     */
    private const val TAG = "GLRendererTAG"
    
    /**
     * Frame buffer value for default frame buffer
     * of gl context.
     */
    private const val DEFAULT_FRAME_BUFFER = 0
    
    
    /**
     * Same texture coordinates as DEFAULT_CUBE but with the rows swapped: (-1,-1) maps to (0,1)
     * here and (-1,1) maps to (0,1) there. Output drawn to the screen is therefore flipped
     * vertically compared with offscreen passes.
     */
    private val SURFACE_CUBE = floatArrayOf(
      -1.0f, -1.0f, 1.0f, -1.0f,
      -1.0f, 1.0f, 1.0f, 1.0f
    )
    
    private val DEFAULT_CUBE = floatArrayOf(
      -1.0f, 1.0f, 1.0f, 1.0f,
      -1.0f, -1.0f, 1.0f, -1.0f
    )
    
    private val DEFAULT_TEXTURE_CUBE = floatArrayOf(
      0.0f, 1.0f, 1.0f, 1.0f,
      0.0f, 0.0f, 1.0f, 0.0f
    )
  }
  
  /* ______ Render Thread Specific Entities ______ */
  
  private var placeholder: RenderLifecycle? = null
  private var renderable: RenderLifecycle? = null
  
  /**
   * frame buffer that used as input frame in renders while editing.
   */
  internal var renderFrameBuffer: Int = -1
  
  private var surfaceDims: Dimensions = Dimensions(0, 0)
  
  /**
   * [FloatBuffer] for vertex coordinates.
   */
  private val cubeBuffer: FloatBuffer = ByteBuffer.allocateDirect(DEFAULT_CUBE.size * 4)
    .order(ByteOrder.nativeOrder())
    .asFloatBuffer()
    .put(DEFAULT_CUBE)
    .apply { position(DEFAULT_FRAME_BUFFER) }
  
  /**
   * [FloatBuffer] for texture coordinate.
   */
  private val textureBuffer: FloatBuffer = ByteBuffer.allocateDirect(DEFAULT_TEXTURE_CUBE.size * 4)
    .order(ByteOrder.nativeOrder())
    .asFloatBuffer()
    .put(DEFAULT_TEXTURE_CUBE)
    .apply { position(DEFAULT_FRAME_BUFFER) }
  
  /**
   * [FloatBuffer] for full surface quad vertex coordinates.
   */
  private val surfaceCubeBuffer: FloatBuffer = ByteBuffer.allocateDirect(SURFACE_CUBE.size * 4)
    .order(ByteOrder.nativeOrder())
    .asFloatBuffer()
    .put(SURFACE_CUBE)
    .apply { position(DEFAULT_FRAME_BUFFER) }
  
  private var glRenderMode: GLRenderMode = GLRenderMode.PLACEHOLDER
  
  
  /**
   * [ConcurrentLinkedQueue] for storing pre-tasks of gl thread.
   */
  private val glThreadPreTasks = ConcurrentLinkedQueue<suspend () -> Unit>()
  
  /**
   * [ConcurrentLinkedQueue] for storing post-tasks of gl thread.
   */
  private val glThreadPostTask = ConcurrentLinkedQueue<suspend (Int, Int) -> Unit>()
  
  /**
   * Filter that draws the output of the active lifecycle onto the surface.
   */
  private val surfaceFilterIM = FilterDataRepository.getSurfaceFilterData(context).toInputManager()
  private val surfaceFilter: Filter = SinglePassFilter(surfaceFilterIM)
  
  /* ______ FPS Variables ______ */
  private var frameCount: Int = 0
  private var elapsedTime: Long = 0L
  private var averageFPS: Double = 0.0
  private var startTime: Long = System.currentTimeMillis()
  private var updateCount: Int = 0
  
  
  /**
   * to add a task in GLRender thread queue.
   * @param task - task that have to be executed on GL-Thread.
   */
  private fun addGLThreadPreTask(task: suspend () -> Unit) {
    glThreadPreTasks.add(task)
  }
  
  
  /**
   * Function for calculating average FPS.
   */
  private fun runFPSCheck() {
    frameCount++
    elapsedTime = System.currentTimeMillis() - startTime
    
    // The counters reset about once per second, so averageFPS reflects only the latest window.
    if (elapsedTime >= 1000) {
      
      // Frames per second over the last window, e.g. 75 frames in 1250 ms gives 75 / 1.25 = 60.0.
      averageFPS = (frameCount / (0.001 * elapsedTime))
      updateCount = 0
      frameCount = 0
      startTime = System.currentTimeMillis()
    }
  }
  
  /**
   * to add a task on GLRender thread queue.
   */
  fun addGLThreadPostTask(task: suspend (Int, Int) -> Unit) {
    glThreadPostTask.add(task)
  }
  
  
  /**
   * to attach the placeholder item to be shown before making any edit of actual image.
   */
  fun attachPlaceholder(placeHolder: RenderLifecycle, baseDimensions: Dimensions) {
    addGLThreadPreTask {
      // A replaced placeholder is both detached and destroyed, as in detachPlaceHolder.
      placeholder?.let {
        it.onDetach()
        it.onDestroy()
      }
      placeholder = placeHolder
      placeHolder.onAttached(cubeBuffer, textureBuffer)
      // Before onSurfaceChanged has run, this passes 0x0. onSurfaceChanged later sends the real
      // size.
      placeHolder.onSurfaceDimensionsChanged(surfaceDims)
  
      val surfaceIM = getSurfaceFilterIM()
      surfaceIM.updateInput("scalex", FloatUniformValue(baseDimensions.width))
      surfaceIM.updateInput("scaley", FloatUniformValue(baseDimensions.height))
    }
  }
  
  /**
   * to attach the actual image editing result hold by renderable.
   */
  fun attachRenderable(renderable: RenderLifecycle, baseDimensions: Dimensions) {
    addGLThreadPreTask {
      this.renderable?.let {
        it.onDetach()
        it.onDestroy()
      }
      this.renderable = renderable
      renderable.onAttached(cubeBuffer, textureBuffer)
      renderable.onSurfaceDimensionsChanged(surfaceDims)
      
      val surfaceIM = getSurfaceFilterIM()
      surfaceIM.updateInput("scalex", FloatUniformValue(baseDimensions.width))
      surfaceIM.updateInput("scaley", FloatUniformValue(baseDimensions.height))
      
      // Attaching a renderable switches the mode. Attaching a placeholder does not.
      glRenderMode = GLRenderMode.RENDERABLE
    }
  }
  
  /**
   * to detach the placeholder corresponding gl resources.
   */
  fun detachPlaceHolder() {
    addGLThreadPreTask {
      placeholder?.let {
        it.onDetach()
        it.onDestroy()
      }
      placeholder = null
    }
    
  }
  
  /**
   * to detach the renderable corresponding gl resources.
   */
  fun detachRenderable() {
    addGLThreadPreTask {
      renderable?.onDetach()
      renderable = null
    }
  }
  
  /**
   * Renders the attached renderable at the full editing size on the GL thread and
   * reads it back as a bitmap; null when no renderable is attached.
   */
  suspend fun getEditingResult(fullEditingDims: Dimensions): Bitmap? {
    Log.d(TAG, "getEditingResult(fullEditingDims: $fullEditingDims)")
    var bitmap: Bitmap? = null
    // Default Channel has no buffer, so the GL thread's send and this receive wait for each other;
    // the caller suspends until the next onDrawFrame runs the queued task.
    val channel = Channel<Boolean>()
    
    // With no renderable attached, nothing is queued and null is returned at once.
    renderable?.let {
      
      addGLThreadPreTask {
        // Aspect correction is off only for this full-size readback and is turned back on right
        // after, so on-screen frames keep it.
        it.setCorrectOutputAspect(false)
        bitmap = convertTextureToBitmap(
          it.onRender(renderFrameBuffer),
          fullEditingDims.width,
          fullEditingDims.height,
          renderFrameBuffer
        )!!
        // Sent before restoring the aspect flag, so the caller may resume before
        // setCorrectOutputAspect(true) has run.
        channel.send(true)
        it.setCorrectOutputAspect(true)
      }
      
      channel.receive()
    }
    
    return bitmap
  }
  
  fun getSurfaceFilterIM(): GLInputManager {
    return surfaceFilterIM
  }
  
  /**
   * the [onDrawFrame] method of [GLSurfaceView.Renderer] interface.
   */
  override fun onDrawFrame(gl: GL10): Unit = runBlocking {
    runFPSCheck()
    
    Log.d(TAG, "onDrawFrame: ${Thread.currentThread().name} " + "FPS -> $averageFPS ")
    
    // Queued attach, detach and mode changes run first, so this frame already renders with them.
    executeAll(glThreadPreTasks)
    
    // Stays -1 when the active mode has no lifecycle attached, and the surface filter then gets -1
    // as its unit 0 texture.
    var ref = -1
    
    when (glRenderMode) {
      GLRenderMode.RENDERABLE -> renderable?.let { ref = it.onRender(renderFrameBuffer) }
      GLRenderMode.PLACEHOLDER -> placeholder?.let { ref = it.onRender(renderFrameBuffer) }
      else -> Unit
    }
    
    surfaceFilter.onRender(DEFAULT_FRAME_BUFFER, mapOf(0u to ref), false)
    
    // Post-tasks see the texture drawn in this frame and the shared offscreen frame buffer.
    executeAll(glThreadPostTask, ref, renderFrameBuffer)
    
  }
  
  /**
   * the [onSurfaceChanged] method of [GLSurfaceView.Renderer] interface.
   */
  override fun onSurfaceChanged(gl: GL10, width: Int, height: Int): Unit = runBlocking {
    surfaceDims = Dimensions(width, height)
    
    GLES20.glViewport(0, 0, surfaceDims.width, surfaceDims.height)
    
    surfaceFilter.onSurfaceDimensionsChanged(surfaceDims)
    surfaceFilter.onOutputSizeChanged(surfaceDims)
    
    // Attached lifecycles follow every surface resize.
    renderable?.onSurfaceDimensionsChanged(surfaceDims)
    placeholder?.onSurfaceDimensionsChanged(surfaceDims)
  }
  
  /**
   * the [onSurfaceCreated] method of [GLSurfaceView.Renderer] interface.
   */
  override fun onSurfaceCreated(gl: GL10, config: EGLConfig): Unit = runBlocking {
    
    // A new frame buffer is created each time the surface is created.
    renderFrameBuffer = createFrameBuffer()
    surfaceFilter.onAttached(surfaceCubeBuffer, textureBuffer)
    
    Thread.currentThread().name = "GLThread"
    
    val bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.gridunit)
    val glTexture = convertBitmapToTexture(bitmap, -1, GLES20.GL_REPEAT, true)

    getSurfaceFilterIM().run {
      // The grid texture is bound to texture unit 1, which keeps unit 0 for the rendered frame.
      updateInput("inputImageTexture2", TextureUniformValue(glTexture, 1u))
    }
  }
  
  fun setGLRenderMode(glRenderMode: GLRenderMode) {
    // Queued so the mode change happens in order with pending attach and detach tasks.
    addGLThreadPreTask {
      this.glRenderMode = glRenderMode
    }
  }
}
