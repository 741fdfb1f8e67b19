package gluniform

import android.opengl.GLES20
import android.util.Log
import app.gallery.UiCallback
import coroutines.drainSuspendFunctions
import glfilter.GLFilterData
import glutils.compileShader
import transform.ZoomableTransform
import zoom.ZoomLimits
import java.util.concurrent.ConcurrentLinkedQueue

class ShaderProgram(private val filterData: GLFilterData) {
    private var program = -1
    /**
     * Keyed by name; with duplicate input names, only the last one is kept.
     */
    val uniforms: MutableMap<String, ShaderVariable> =
        filterData.inputs.associateBy {
            it.name
        }.toMutableMap()

    /**
     * Snapshot taken at construction, and only these are enabled on each draw.
     */
    private val bindables: MutableList<Bindable> =
        uniforms.values.filterIsInstance<Bindable>().toMutableList()
    var isDirty = false
    var needsRebind = false
    /**
     * Thread-safe queue, so setUniform may run on any thread; the changes are applied on the GL
     * thread in draw.
     */
    private val pendingChanges = ConcurrentLinkedQueue<UniformChange>()

    /** Run after each draw call, e.g. to unbind what the draw bound. */
    val afterDrawHandlers: MutableList<AfterDrawHandler> = mutableListOf()

    suspend fun link() {
        val vertexShader = filterData.vertexShader
        val fragmentShader = filterData.fragmentShader
        val linkSucceeded = IntArray(1)

        // Falls back to 0 when compiling or linking fails
        val programHandle: Int = run {
            // Load and compile the vertex shader
            val vertexShaderHandle: Int = compileShader(GLES20.GL_VERTEX_SHADER, vertexShader)
            if (vertexShaderHandle == 0) {
                Log.d("GLUtilsTAG", "Vertex Shader Failed")
                return@run 0
            }

            // Load and compile the fragment shader
            val fragmentShaderHandle: Int = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader)
            if (fragmentShaderHandle == 0) {
                Log.d("GLUtilsTAG", "Fragment Shader Failed")
                GLES20.glDeleteShader(vertexShaderHandle)
                return@run 0
            }

            // Create a program object and store the handle to it
            val programHandle = GLES20.glCreateProgram()
            // Bind the vertex shader to the program object.
            GLES20.glAttachShader(programHandle, vertexShaderHandle);
            // Bind the fragment shader to the program object.
            GLES20.glAttachShader(programHandle, fragmentShaderHandle);
            // Link the two shaders together into a program.
            GLES20.glLinkProgram(programHandle)

            // Get the link status.
            GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkSucceeded, 0);

            if (linkSucceeded[0] <= 0) {
                Log.d("GLUtilsTAG", "Linking Failed")
                GLES20.glDeleteShader(vertexShaderHandle)
                GLES20.glDeleteShader(fragmentShaderHandle)
                GLES20.glDeleteProgram(programHandle)
                return@run 0
            }
            // Vertex and fragment shaders are successfully compiled and linked.
            // Delete shaders which are no longer required.
            GLES20.glDeleteShader(vertexShaderHandle);
            GLES20.glDeleteShader(fragmentShaderHandle);
            programHandle
        }

        program = programHandle

        // Activate the shader program.
        GLES20.glUseProgram(program);

        // Locations can only be looked up after linking and must be known before any values are
        // uploaded.
        uniforms.forEach { (_, variable) ->
            variable.bindLocation(program)
        }

        // Runs a change for every variable while the new program is current, so the starting
        // values reach it before the first draw.
        val initialChanges = uniforms.map { (_, variable) ->
            UniformChange(variable, null)
        }

        initialChanges.forEach { it() }
    }

    suspend fun draw() {
        // Uniform uploads apply to the current program, so it is made current before the queue is
        // drained.
        GLES20.glUseProgram(program);
        pendingChanges.drainSuspendFunctions()
        // Attributes and textures are enabled after the uniform changes have been applied.
        bindables.forEach { it.enable() }
    }

    fun setUniform(name: String, value: RangeSource) {
        // Unknown names are ignored, and a null change leaves both flags untouched.
        uniforms[name]?.let { variable ->
            variable.updateValue(value)?.let { changeOp ->
                pendingChanges.offer(changeOp)
                // Neither flag is cleared in this class.
                isDirty = true
                needsRebind = true
            }
        }
    }

    companion object {
        /**
         * Default handle: Y flipped and zoom limited to 0.1 through 4.
         */
        @JvmStatic
        fun createDefault(program: ShaderProgram): ZoomableTransform =
            program.createGestureHandle(
                flipX = false,
                flipY = true,
                useDefaultKeys = true,
                zoomLimits = ZoomLimits(0.1f, 4f)
            )
    }

    fun createGestureHandle(
        flipX: Boolean,
        flipY: Boolean,
        useDefaultKeys: Boolean,
        zoomLimits: ZoomLimits
    ): ZoomableTransform {
        // Throws if there is no "mvpMatrix" uniform or its value is not a MatrixValue; the
        // transform receives that array itself, not a copy.
        val mvpMatrix = uniforms["mvpMatrix"]?.value as? MatrixValue
            ?: throw Error("NON_ATTACHEABLE_GESTURE_HANDLE")

        return ZoomableTransform(
            mvpMatrix.matrix,
            flipX,
            flipY,
            useDefaultKeys,
            zoomLimits,
            UiCallback(this)
        )
    }
}
