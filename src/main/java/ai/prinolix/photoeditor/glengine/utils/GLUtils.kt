/*
 * Wraps the OpenGL ES 2.0 calls the engine uses: viewport and clear, projection matrices, creation
 * of textures and framebuffers, shader compiling and program linking, and moving pixels between
 * bitmaps and textures. Every function acts on the GL context current on the calling thread.
 * Several leave objects bound, so the next call sees that binding. The GL names that the creators
 * return belong to the caller, who must delete them.
 */
package ai.prinolix.photoeditor.glengine.utils

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLUtils
import android.opengl.Matrix
import android.util.Log
import java.nio.IntBuffer

/**
 * Sentinels for a missing GL object. convertBitmapToTexture compares its texture argument with -1
 * to decide whether to create a new texture.
 */
internal const val NO_PROGRAM = -1
internal const val NO_FRAMEBUFFER = -1
internal const val NO_TEXTURE = -1

internal const val SIZE_CUBE_BUFFER = 32

private const val TAG = "GLUtilsTAG"

internal fun setViewport(width: Int, height: Int) {
    GLES20.glViewport(0, 0, width, height)
}

internal fun clearScreen() {
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT or GLES20.GL_DEPTH_BUFFER_BIT)
}

/**
 * Reads the driver's largest allowed texture width or height into a one-element array.
 */
internal fun getGLMaxTextureSize(): Int {
    val maxSize = IntArray(1)
    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxSize, 0)
    return maxSize[0]
}

internal fun getIdentityTransform(): FloatArray {
    val matrix = FloatArray(16)
    Matrix.setIdentityM(matrix, 0)
    return matrix
}

/**
 * Every bound is ±1, so x and y coordinates pass through unchanged.
 */
internal fun getDefaultOrthographicMatrix(): FloatArray {
    val orthographicMatrix = FloatArray(16)
    Matrix.orthoM(orthographicMatrix, 0, -1f, 1f, -1f, 1f, -1f, 1f)
    return orthographicMatrix
}

/**
 * For a 1000x2000 container hw is 2, so y from -2 to 2 fills the viewport height while x stays at
 * -1 to 1.
 */
internal fun calculateOrthographicMatrix(width: Int, height: Int): FloatArray {
    val orthographicMatrix = FloatArray(16)
    // Vertical bounds are stretched by the height/width ratio
    val hw = height.toFloat() / width.toFloat()
    Matrix.orthoM(orthographicMatrix, 0, -1f, 1f, -1f * hw, 1f * hw, -1f, 1f)
    return orthographicMatrix
}

/**
 * Only reserves a framebuffer name; nothing is attached until bindFrameBufferWithTexture.
 */
internal fun createFrameBuffer(): Int {
    val framebuffer = IntArray(1)
    GLES20.glGenFramebuffers(1, framebuffer, 0)
    return framebuffer[0]
}

/**
 * Reserves a texture name only; its storage comes from a later glTexImage2D.
 */
internal fun createTexture(): Int {
    val texture = IntArray(1)
    GLES20.glGenTextures(1, texture, 0)
    return texture[0]
}

internal fun deleteTextures(vararg textures: Int) {
    GLES20.glDeleteTextures(textures.size, textures, 0)
}

/**
 * Allocates an empty RGBA texture of the given size with nearest filtering and edge clamping, and
 * leaves it bound to GL_TEXTURE_2D. Its contents are undefined until something is drawn into it,
 * for example through bindFrameBufferWithTexture.
 */
internal fun createTextureOfSize(width: Int, height: Int): Int {
    val inputTexture = createTexture()
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture)
    GLES20.glTexParameterf(
        GLES20.GL_TEXTURE_2D,
        GLES20.GL_TEXTURE_MAG_FILTER,
        GLES20.GL_NEAREST.toFloat()
    )
    GLES20.glTexParameterf(
        GLES20.GL_TEXTURE_2D,
        GLES20.GL_TEXTURE_MIN_FILTER,
        GLES20.GL_NEAREST.toFloat()
    )
    GLES20.glTexParameterf(
        GLES20.GL_TEXTURE_2D,
        GLES20.GL_TEXTURE_WRAP_S,
        GLES20.GL_CLAMP_TO_EDGE.toFloat()
    )
    GLES20.glTexParameterf(
        GLES20.GL_TEXTURE_2D,
        GLES20.GL_TEXTURE_WRAP_T,
        GLES20.GL_CLAMP_TO_EDGE.toFloat()
    )
    // Passing null data allocates width × height × 4 bytes of storage without uploading any
    // pixels.
    GLES20.glTexImage2D(
        GLES20.GL_TEXTURE_2D, 0,
        GLES20.GL_RGBA,
        width, height, 0, GLES20.GL_RGBA,
        GLES20.GL_UNSIGNED_BYTE, null
    )
    return inputTexture
}

/**
 * Compiles both shaders, links them and returns the program. If any stage fails it returns 0 after
 * deleting whatever it had already created.
 */
internal fun createProgram(vertexShaderSource: String, fragmentShaderSource: String): Int {
    val linkStatus = IntArray(1)
    val vertexShader: Int = createShader(vertexShaderSource, GLES20.GL_VERTEX_SHADER)
    if (vertexShader == 0) {
        Log.d(TAG, "Vertex Shader Failed")
        return 0
    }
    val fragmentShader: Int = createShader(fragmentShaderSource, GLES20.GL_FRAGMENT_SHADER)
    if (fragmentShader == 0) {
        Log.d(TAG, "Fragment Shader Failed")
        GLES20.glDeleteShader(vertexShader)
        return 0
    }
    val program = GLES20.glCreateProgram()
    GLES20.glAttachShader(program, vertexShader)
    GLES20.glAttachShader(program, fragmentShader)
    GLES20.glLinkProgram(program)
    GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
    if (linkStatus[0] <= 0) {
        Log.d(TAG, "Linking Failed")
        GLES20.glDeleteProgram(program)
        GLES20.glDeleteShader(vertexShader)
        GLES20.glDeleteShader(fragmentShader)
        return 0
    }
    // Shaders still attached to the program are only marked for deletion, so they are freed later
    // together with the program.
    GLES20.glDeleteShader(vertexShader)
    GLES20.glDeleteShader(fragmentShader)
    return program
}

/**
 * Returns the compiled shader name. If compilation fails, it logs the info log, deletes the shader
 * and returns 0.
 */
internal fun createShader(source: String, type: Int): Int {
    val compileStatus = IntArray(1)
    var shader: Int = GLES20.glCreateShader(type)
    GLES20.glShaderSource(shader, source)
    GLES20.glCompileShader(shader)
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compileStatus, 0)
    if (compileStatus[0] == 0) {
        Log.d(
            TAG,
            """
                    --- Compilation Results ---
                    ${GLES20.glGetShaderInfoLog(shader)}
                 """.trimIndent()
        )
        GLES20.glDeleteShader(shader)
        shader = 0
    }
    return shader
}

/**
 * Leaves both the texture and the framebuffer bound, so later draws and glReadPixels use level 0
 * of outputTexture.
 */
internal fun bindFrameBufferWithTexture(framebuffer: Int, outputTexture: Int) {
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture)
    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer)
    GLES20.glFramebufferTexture2D(
        GLES20.GL_FRAMEBUFFER,
        GLES20.GL_COLOR_ATTACHMENT0,
        GLES20.GL_TEXTURE_2D,
        outputTexture,
        0
    )
}

/**
 * When texture is -1, creates a texture with linear magnification, linear or trilinear mipmap
 * minification and the given wrap mode, uploads the bitmap, and builds mipmaps if asked. Otherwise
 * it uploads into the given texture, which is resized to the bitmap, and does not apply
 * wrapBehavior or useMipMaps. In both cases it returns the texture name and leaves that texture
 * bound.
 */
internal fun convertBitmapToTexture(
    bitmap: Bitmap,
    texture: Int = NO_TEXTURE,
    wrapBehavior: Int = GLES20.GL_CLAMP_TO_EDGE,
    useMipMaps: Boolean = false
): Int {
    val result = IntArray(1)
    if (texture == -1) {
        GLES20.glGenTextures(1, result, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, result[0])
        GLES20.glTexParameteri(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_MAG_FILTER,
            GLES20.GL_LINEAR
        )
        if (useMipMaps) {
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR_MIPMAP_LINEAR
            )
        } else {
            GLES20.glTexParameteri(
                GLES20.GL_TEXTURE_2D,
                GLES20.GL_TEXTURE_MIN_FILTER,
                GLES20.GL_LINEAR
            )
        }
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_S,
            wrapBehavior.toFloat()
        )
        GLES20.glTexParameterf(
            GLES20.GL_TEXTURE_2D,
            GLES20.GL_TEXTURE_WRAP_T,
            wrapBehavior.toFloat()
        )
        GLUtils.texImage2D(
            GLES20.GL_TEXTURE_2D,
            0,
            bitmap,
            0
        )
        if (useMipMaps) GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D)
    } else {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture)
        GLUtils.texImage2D(
            GLES20.GL_TEXTURE_2D,
            0,
            bitmap,
            0
        )
        result[0] = texture
    }
    return result[0]
}

/**
 * Reads the texture attached to the framebuffer into a new ARGB_8888 bitmap; a 100x50 read fills
 * 5000 ints, one RGBA pixel each. glReadPixels starts at the bottom row, so bitmap row 0 holds the
 * lowest GL row.
 */
internal fun convertTextureToBitmap(
    texture: Int,
    outWidth: Int,
    outHeight: Int,
    framebuffer: Int
): Bitmap {
    val b = IntBuffer.allocate(outWidth * outHeight)
    bindFrameBufferWithTexture(framebuffer, texture)
    GLES20.glReadPixels(
        0, 0, outWidth, outHeight,
        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, b
    )
    val output = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
    output.copyPixelsFromBuffer(b)
    return output
}
