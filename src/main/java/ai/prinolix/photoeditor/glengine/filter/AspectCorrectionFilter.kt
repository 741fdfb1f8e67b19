/*
 * Fits an image of fixed aspectDims into a container using the given CropMode. It computes vertex
 * positions with calculateAspectBuffer and hands them to the input manager as the position
 * attribute, and also sets an orthographic matrix when performOrthographic is set. The container
 * size follows surface size changes until setContainerDims is called. After that call, cubeFixed
 * stays true and surface changes no longer recompute the geometry.
 */
package ai.prinolix.photoeditor.glengine.filter

import ai.prinolix.photoeditor.glengine.input.FloatBufferAttribValue
import ai.prinolix.photoeditor.glengine.input.FloatMatUniformValue
import ai.prinolix.photoeditor.glengine.input.GLInputManager
import ai.prinolix.photoeditor.glengine.input.MatrixType
import ai.prinolix.photoeditor.glengine.models.Dimensions
import ai.prinolix.photoeditor.glengine.utils.CropMode
import ai.prinolix.photoeditor.glengine.utils.calculateAspectBuffer
import ai.prinolix.photoeditor.glengine.utils.calculateOrthoGraphic
import java.nio.ByteBuffer
import java.nio.ByteOrder

class AspectCorrectionFilter(private val aspectDims: Dimensions, glInputManager: GLInputManager,
                             private val cropMode: CropMode = CropMode.CENTER_CROP, private val performOrthographic: Boolean = false
) :
    SinglePassFilter(glInputManager) {

    /**
     * Holds -1 by -1 until either onSurfaceDimensionsChanged or setContainerDims assigns a real
     * size.
     */
    private var containerDims = Dimensions(-1, -1)

    /**
     * Direct native-order memory for 8 floats (32 bytes), reused on every update and handed to the
     * position attribute each time.
     */
    private val aspectCorrectionBuffer = ByteBuffer.allocateDirect(8 * 4).run {
        order(ByteOrder.nativeOrder())
        asFloatBuffer()
    }

    override suspend fun onSurfaceDimensionsChanged(surfaceDims: Dimensions) {
        super.onSurfaceDimensionsChanged(surfaceDims)

        // Skipped once setContainerDims has fixed the container, so later surface resizes keep the
        // explicitly set geometry.
        if(!cubeFixed) {
            containerDims = surfaceDims

            calculateAspectBuffer(containerDims, aspectDims, cropMode).also {
                if (performOrthographic) {
                    val orthographicMat = containerDims.calculateOrthoGraphic(it)
                    glInputManager.updateInput("orthographicMatrix", FloatMatUniformValue(orthographicMat, MatrixType.MAT_4_BY_4))
                }

                // Rewinding to 0 after put lets the attribute be read from the first float;
                // without it the position would sit past the written data.
                aspectCorrectionBuffer.put(it).position(0)
                glInputManager.updateInput("position", FloatBufferAttribValue(aspectCorrectionBuffer))
            }
        }
    }


    /**
     * Sets cubeFixed first so that onSurfaceDimensionsChanged stops overwriting the geometry
     * computed here.
     */
    fun setContainerDims(containerDims: Dimensions){
        cubeFixed = true
        this.containerDims = containerDims

        calculateAspectBuffer(containerDims, aspectDims, cropMode).also {

            if (performOrthographic) {
                val orthographicMat = containerDims.calculateOrthoGraphic(it)
                glInputManager.updateInput("orthographicMatrix", FloatMatUniformValue(orthographicMat, MatrixType.MAT_4_BY_4))
            }

            aspectCorrectionBuffer.put(it).position(0)

            glInputManager.updateInput("position", FloatBufferAttribValue(aspectCorrectionBuffer))
        }
    }

    companion object{
        private const val TAG = "AspectCorrectionFilterTAG"
    }
}
