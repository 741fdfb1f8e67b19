package gluniform

import android.opengl.GLES20
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Starts with an empty direct buffer, so a real FloatBufferValue must be set before enable draws
 * anything.
 */
class VertexAttribute(name: String) : ShaderVariable(name, FloatBufferValue(
    ByteBuffer
    .allocateDirect(0)
    .order(ByteOrder.nativeOrder())
    .asFloatBuffer()
)), Bindable {
    override fun enable() {
        // Each vertex is 2 floats, and stride 0 means they are tightly packed.
        GLES20.glVertexAttribPointer(
            location, 2, GLES20.GL_FLOAT, false, 0,
            (value as FloatBufferValue).buffer
        )
        GLES20.glEnableVertexAttribArray(location)
    }

    /**
     * Turns the array off for this attribute's location.
     */
    override fun disable() {
        GLES20.glDisableVertexAttribArray(location)
    }

    override fun bindLocation(index: Int) {
        location = GLES20.glGetAttribLocation(index, name)
    }
}
