/*
 * Draws a full-screen quad through one surface shader, filling it each frame with a texture taken
 * from a placeholder or a renderable pipeline node. Callers on other threads do not touch GL state
 * directly: renderPlaceholder, renderRenderable, renderSurface and setRenderMode add closures to
 * frameQueue, and onDrawFrame runs drainSuspendFunctions on it on the GL thread before reading any
 * node. Each frame then picks a node by renderMode and draws through SurfaceFilterPipeline when
 * surfaceEnabled is set and one exists. Otherwise it draws through the base filter, then passes
 * the result to taskQueue. onSurfaceCreated sets up the framebuffer and the grid texture that
 * later frames rely on.
 */
package app.gl

import android.content.Context
import android.graphics.BitmapFactory
import android.opengl.GLES20
import android.opengl.GLSurfaceView
import android.util.Log
import assets.readRawResource
import com.mirator.galnorio.R
import geometry.BaseDimensions
import gl.filter.BaseGlFilter
import glfilter.GLFilterData
import gluniform.FloatValue
import gluniform.ShaderProgram
import gluniform.TextureValue
import gluniform.Uniform
import graphics.loadTexture
import graphics.runGlBlocking
import graphics.toShaderProgram
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.util.concurrent.ConcurrentLinkedQueue
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import pipeline.PipelineNode
import queues.drainAndInvokeSuspend
import queues.drainSuspendFunctions
import resources.ColorResources
import app.gl.RenderMode as GlRenderMode

class GlRenderer(private val context: Context) : GLSurfaceView.Renderer {

    companion object {
        private val CUBE_VERTICES = floatArrayOf(
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f
        )

        /**
         * Same corners as CUBE_VERTICES with y negated, so the quad is mirrored vertically; only
         * cubeBuffer uses it, in renderSurfacePass's drawQuad call.
         */
        private val FLIPPED_VERTICES = floatArrayOf(
            -1f, 1f,
            1f, 1f,
            -1f, -1f,
            1f, -1f
        )

        /**
         * Pairs match vertices by index: bottom-left (-1,-1) gets (0,1) and top-left (-1,1) gets
         * (0,0).
         */
        private val TEXTURE_COORDS = floatArrayOf(
            0f, 1f,
            1f, 1f,
            0f, 0f,
            1f, 0f
        )
    }

    /**
     * Written by renderSurfacePass; onDrawFrame draws through renderer only while this is true and
     * renderer is non-null.
     */
    internal var surfaceEnabled = false
    internal var renderer: SurfaceFilterPipeline? = null
    internal var placeholder: PipelineNode? = null
    internal var surfaceRenderable: PipelineNode? = null

    internal var renderMode = GlRenderMode.PLACEHOLDER

    /**
     * Frame counter and timestamp for the fps estimate, which is only logged.
     */
    private var frameCount = 0
    private var lastFrameTime = 0L
    private var fps = 0.0

    /**
     * Stays -1 until onSurfaceCreated generates a framebuffer; frames drawn before that hand -1 to
     * the nodes and tasks.
     */
    private var framebuffer = -1

    var viewportSize = BaseDimensions(0, 0)

    /**
     * Four bytes per float, native byte order for GL, and position(0) rewinds after put so reads
     * start at the first vertex; the two buffers below follow the same pattern.
     */
    internal val cubeBuffer: FloatBuffer = ByteBuffer.allocateDirect(FLIPPED_VERTICES.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(FLIPPED_VERTICES)
        .apply { position(0) }

    internal val textureBuffer: FloatBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(TEXTURE_COORDS)
        .apply { position(0) }

    internal val surfaceCubeBuffer: FloatBuffer = ByteBuffer.allocateDirect(CUBE_VERTICES.size * 4)
        .order(ByteOrder.nativeOrder())
        .asFloatBuffer()
        .put(CUBE_VERTICES)
        .apply { position(0) }

    /**
     * Concurrent so producers on other threads can add closures while the GL thread drains them.
     */
    val frameQueue = ConcurrentLinkedQueue<suspend () -> Unit>()
    /**
     * Each task receives the frame's primary texture and the framebuffer, after drawing.
     */
    private val taskQueue = ConcurrentLinkedQueue<suspend (Int, Int) -> Unit>()

    internal val program: ShaderProgram
    internal val pipeline: BaseGlFilter

    init {
        val uniforms = ColorResources.baseUniforms()

        // Both scales start at 1 so the shader leaves the quad unscaled until something changes
        // them.
        uniforms.add(Uniform("scalex", FloatValue(1f)))
        uniforms.add(Uniform("scaley", FloatValue(1f)))

        // Multiplying the vector by orthographicMatrix on the right applies its transpose;
        // position.w is replaced by 1.0.
        val data = GLFilterData(
            vertexShader = """
            uniform mat4 mvpMatrix;
            uniform mat4 orthographicMatrix;
            
            attribute vec4 position;
            attribute vec4 inputTextureCoordinate;
            
            varying vec2 textureCoordinate;
            
            void main()
            {
                gl_Position = mvpMatrix * vec4(position.xyz, 1.0) * orthographicMatrix;
                textureCoordinate = inputTextureCoordinate.xy;
            }
            """,
            fragmentShader = readRawResource(context, R.raw.surface_frag),
            inputs = uniforms
        )

        program = data.toShaderProgram()
        pipeline = BaseGlFilter(program, false)
        // Starts the first fps interval at construction rather than at the first frame.
        lastFrameTime = System.currentTimeMillis()
    }

    /** The surface shader, whose mvpMatrix is the view's camera transform. */
    val viewport: ShaderProgram get() = program

    fun enqueue(task: suspend (Int, Int) -> Unit) {
        taskQueue += task
    }

    fun renderPlaceholder(placeHolder: PipelineNode, baseDimensions: BaseDimensions) {
        // The coordinate reset, node swap and first processFrame all run on the GL thread at the
        // next frame.
        frameQueue.add {
            pipeline.setCoordinates(surfaceCubeBuffer, textureBuffer)
            placeholder = placeHolder
            renderMode = GlRenderMode.PLACEHOLDER

            placeholder?.processFrame(baseDimensions)
        }
    }

    fun renderRenderable(renderable: PipelineNode, baseDimensions: BaseDimensions) {
        frameQueue.add {
            surfaceRenderable = renderable
            renderMode = GlRenderMode.RENDERABLE

            surfaceRenderable?.processFrame(baseDimensions)
        }
    }

    fun renderSurface(surfaceRenderable: PipelineNode, baseDimensions: BaseDimensions) {
        frameQueue.add {
            renderMode = GlRenderMode.RENDERABLE
            // The old pipeline renders and flushes before it is replaced. The surfaceRenderable
            // parameter shadows the field, so the new pipeline gets the argument while the field
            // keeps its old node.
            renderer?.let {
                it.renderAsync()
                it.flush()
            }

            renderer = SurfaceFilterPipeline(
                context,
                program,
                surfaceRenderable,
                baseDimensions
            )
        }
    }

    /**
     * Both modes currently restore the same coordinates.
     */
    fun setRenderMode(glRenderMode: GlRenderMode) {
        frameQueue.add {
            renderMode = glRenderMode

            when (renderMode) {
                GlRenderMode.RENDERABLE -> {
                    pipeline.setCoordinates(
                        surfaceCubeBuffer,
                        textureBuffer
                    )
                }
                GlRenderMode.PLACEHOLDER -> {
                    pipeline.setCoordinates(
                        surfaceCubeBuffer,
                        textureBuffer
                    )
                }
            }
        }
    }

    override fun onDrawFrame(gl: GL10) = runGlBlocking {
        frameCount++

        val currentTime = System.currentTimeMillis()
        val elapsedTime = currentTime - lastFrameTime

        // Recompute the frame rate about once per second
        if (elapsedTime >= 1000L) {
            fps = frameCount / (elapsedTime * 0.001)
            frameCount = 0
            // Reads the clock again rather than reusing currentTime, so the next interval starts
            // slightly later.
            lastFrameTime = System.currentTimeMillis()
        }

        Log.d(
            "GLRendererTAG",
            "onDrawFrame: ${Thread.currentThread().name} FPS -> $fps "
        )

        frameQueue.drainSuspendFunctions()

        // Stay -1 when the chosen node is null, and that -1 is what gets drawn and handed to
        // tasks.
        var primaryTexture = -1
        var secondaryTexture = -1
        var changed = false

        when (renderMode) {
            GlRenderMode.PLACEHOLDER -> {
                placeholder?.let { node ->
                    primaryTexture = node.tryAcquireSlot(framebuffer)
                    // The secondary texture comes from pollCount, and changed comes from isReady.
                    secondaryTexture = node.pollCount()
                    changed = node.isReady()
                }
            }
            GlRenderMode.RENDERABLE -> {
                surfaceRenderable?.let { node ->
                    primaryTexture = node.tryAcquireSlot(framebuffer)
                    secondaryTexture = node.pollCount()
                    changed = node.isReady()
                }
            }
        }

        val surface = renderer
        if (surfaceEnabled && surface != null) {
            surface.computeLevel(
                framebuffer,
                primaryTexture,
                secondaryTexture,
                changed
            )
        } else {
            // Draws without the surface pipeline, mapping primaryTexture to slot 0u.
            pipeline.renderFrame(
                0,
                mapOf(0u to primaryTexture),
                false
            )
        }

        // Runs after drawing so tasks see the finished frame's texture.
        taskQueue.drainAndInvokeSuspend(
            primaryTexture,
            framebuffer
        )
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) =
        runGlBlocking {
            // Viewport, filter input size and both nodes are updated together so they agree on the
            // new size.
            viewportSize = BaseDimensions(width, height)
            GLES20.glViewport(0, 0, width, height)

            pipeline.onInputSizeChanged(viewportSize)
            placeholder?.processFrame(viewportSize)
            surfaceRenderable?.processFrame(viewportSize)
        }

    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) =
        runGlBlocking {
            // glGenFramebuffers writes one name into this array.
            val intBuffer = IntArray(1)

            GLES20.glGenFramebuffers(
                1, intBuffer, 0
            )

            framebuffer = intBuffer[0]

            pipeline.setCoordinates(
                surfaceCubeBuffer, textureBuffer
            )

            // Gives the GL thread a fixed name, which the onDrawFrame log prints.
            Thread.currentThread().name = "GLThread"

            // Throws if the drawable cannot be decoded.
            val bitmap = BitmapFactory.decodeResource(
                context.resources, R.drawable.gridunit
            )!!

            val textureId = loadTexture(bitmap, -1, GLES20.GL_REPEAT, true)
            val textureValue = TextureValue(textureId, 1)

            // Binds the grid texture to the surface shader's inputImageTexture2 once per surface
            // creation.
            program.setUniform(
                "inputImageTexture2",
                textureValue
            )
        }
}
