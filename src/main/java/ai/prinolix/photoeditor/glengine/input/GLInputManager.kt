package ai.prinolix.photoeditor.glengine.input

import ai.prinolix.photoeditor.glengine.data.GLFilterData
import ai.prinolix.photoeditor.glengine.extensions.executeAll
import ai.prinolix.photoeditor.glengine.gestures.GestureListener
import ai.prinolix.photoeditor.glengine.gestures.GestureTransformListener
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.models.LimitsF
import ai.prinolix.photoeditor.glengine.utils.CropMode
import ai.prinolix.photoeditor.glengine.utils.calculateAspectBuffer
import ai.prinolix.photoeditor.glengine.utils.calculateOrthoGraphic
import ai.prinolix.photoeditor.glengine.utils.createProgram
import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * This class is responsible for managing input to the shaders.
 * It contains pre defined inputs taken from the filter data.
 */
class GLInputManager(
    private val filterData: GLFilterData,
) {

    companion object {
        private const val TAG = "GLInputManagerTAG"
    }

    /**
     * associateBy keeps the last input when two share a name.
     */
    private val inputs = filterData.inputs.associateBy { it.name }
    /**
     * Only inputs that also implement LiveInputHandleLifecycle get per-draw callbacks.
     */
    private val liveInputs = inputs.values.filterIsInstance<LiveInputHandleLifecycle>()
    /**
     * Concurrent so updateInput can enqueue from a thread other than the one draining the queue in
     * onBeforeRender.
     */
    private val glTasks = ConcurrentLinkedQueue<suspend () -> Unit>()
    /**
     * Stays -1 until onAttached creates the program.
     */
    private var glProgram = -1

    /** This flag tells the renderer to re render the image. */
    var dirty = false

    /** Set together with [dirty] whenever an input is updated. */
    var inSampledDirty = false

    /** Tracks the gesture listener that was attached last. */
    var currentGestureListener: GestureTransformListener? = null

    internal suspend fun onAttached() {
        // Load Gl program & attach resource shaders to those programs.
        glProgram = createProgram(filterData.vertexShader, filterData.fragmentShader)
        // The program must be current before locations are resolved and glTasks upload values to
        // it.
        GLES20.glUseProgram(glProgram)

        // Every location is resolved before any glTask runs, so no task sees an unset location.
        for ((_, inputHandle) in inputs) {
            inputHandle.attachHandle(glProgram)
        }

        for ((_, inputHandle) in inputs) {
            inputHandle.getGLTask()()
        }
    }

    /**
     * This method has to be invoked before rendering step.
     * Automatically handles program and resource attachment to the
     * shaders and sets the required input parameters.
     */
    internal suspend fun onBeforeRender() {
        //  Add program to OpenGL environment
        GLES20.glUseProgram(glProgram)

        //  Execute glTask (Transfer of resources from system to openGL ES)
        glTasks.executeAll()

        //  Handle live inputs lifecycle
        for (liveInputHandle in liveInputs) {
            liveInputHandle.onBeforeRender()
        }
    }

    /**
     * This method has to be invoked after the rendering step.
     */
    internal fun onAfterRender() {
        for (liveInputHandle in liveInputs) {
            liveInputHandle.onAfterRender()
        }
    }

    /**
     * This method has to be invoked to detach all input handles.
     */
    internal fun onDetached() {
        for ((_, inputHandle) in inputs) {
            inputHandle.detach()
        }
    }

    /**
     * Call this method to attach gesture detectors on pre-defined variables.
     *
     * @param name Name of the uniform to attach to.
     * @param allowRotation To allow to attach the rotation gesture.
     * @param invertY as opengl is inverted by default.
     * @param scaleFirst to scale gl view before translation.
     * @param zoomLimits Bound limitation to final zoom value.
     *
     * @throws Error NON_ATTACHEABLE_GESTURE_HANDLE if the input is not a matrix uniform.
     */
    fun attachGestures(
        name: String,
        allowRotation: Boolean = true,
        invertY: Boolean = false,
        scaleFirst: Boolean = true,
        zoomLimits: LimitsF = LimitsF(0.1F, 4F),
    ): GestureListener {

        // An unknown name and a non-matrix value both throw the same Error.
        val inputHandle = inputs[name]
        val value = (inputHandle?.currentValue as? FloatMatUniformValue)
            ?: throw Error("NON_ATTACHEABLE_GESTURE_HANDLE")

        // The listener starts from the current matrix array. Each update goes through updateInput,
        // so it is queued and marks the view dirty.
        return GestureTransformListener(
            mvpMatrix = value.value,
            allowRotate = allowRotation,
            invertY = invertY,
            scaleFirst = scaleFirst,
            zoomLimits = zoomLimits,
            updateTransform = {
                updateInput(name, it)
            }
        ).also {
            // Only the latest listener is kept; earlier ones are not detached here.
            currentGestureListener = it
        }
    }

    /**
     * Applies new value to given input.
     *
     * @param name Name of the value which is to be updated.
     * @param value New value
     *
     * @see ShaderInputValue
     * @see ShaderInputHandle
     */
    fun updateInput(name: String, value: ShaderInputValue<*>) {

        // Unknown names are ignored. A null task from setValue queues nothing and leaves both
        // dirty flags untouched.
        val inputHandle = inputs[name] ?: return
        val task = inputHandle.setValue(value) ?: return
        glTasks.add(task)

        dirty = true
        inSampledDirty = true
    }

    /**
     *
     * @param aspectDims Dimension of the aspect within constraint.
     * @param containerDims Dimension of the available surface.
     *
     * @param performOrthographic Should perform orthographic projection.
     * @param cropMode Mode in which crop should be done.
     */
    fun updatePosition(
        aspectDims: Dimensions,
        containerDims: Dimensions,
        performOrthographic: Boolean,
        cropMode: CropMode = CropMode.CENTER_CROP,
    ) {
        // Initialize the vertices buffer.
        val position = ByteBuffer.allocateDirect(8 * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()

        // Calculate the position of the rectangle for the given crop mode.
        val scale = calculateAspectBuffer(containerDims, aspectDims, cropMode)

        // The matrix is queued before the position. Both use fixed names the shaders must declare.
        if (performOrthographic) {
            val matrixData = calculateOrthoGraphic(containerDims, scale)
            updateInput(
                name = "orthographicMatrix",
                value = FloatMatUniformValue(
                    value = matrixData,
                    matrixType = MatrixType.MAT_4_BY_4
                )
            )
        }
        // The 8*4 bytes above hold 8 floats, four x,y vertices for the 2-component attribute. More
        // than 8 floats in scale throws BufferOverflowException. position(0) rewinds so GL reads
        // from the start.
        position.put(scale).position(0)
        updateInput("position", FloatBufferAttribValue(position))
    }
}
