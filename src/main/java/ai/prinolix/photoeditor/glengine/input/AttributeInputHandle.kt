package ai.prinolix.photoeditor.glengine.input

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Handles vertex attribute handling. Stores quad mesh positions.
 *
 * @param name Name of the attribute in shader.
 * @param currentValue Initial Value to put in this handle.
 */
internal class AttributeInputHandle(
    name: String,
    currentValue: FloatBufferAttribValue = FloatBufferAttribValue(
        ByteBuffer.allocateDirect(0)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
    )
) : ShaderInputHandle(name, currentValue), LiveInputHandleLifecycle {


    override fun attachHandle(program: Int) {
        location = GLES20.glGetAttribLocation(program, name)
    }

    /**
     * Pairs with onBeforeRender, so the array stays enabled only around this program's draw.
     */
    override fun onAfterRender() {
        // Disable vertex array
        GLES20.glDisableVertexAttribArray(location)
    }

    override fun onBeforeRender() {
        // Prepare the quad coordinate data
        val value = this.currentValue as FloatBufferAttribValue
        // Two floats per vertex with stride 0, so the buffer holds packed x,y pairs that GL reads
        // at draw time.
        GLES20.glVertexAttribPointer(location, 2, GLES20.GL_FLOAT, false, 0, value.value)
        GLES20.glEnableVertexAttribArray(location)
    }

}
