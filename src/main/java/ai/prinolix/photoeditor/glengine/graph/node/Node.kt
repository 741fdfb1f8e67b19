package ai.prinolix.photoeditor.glengine.graph.node

import ai.prinolix.photoeditor.glengine.interfaces.Cacheable
import ai.prinolix.photoeditor.glengine.interfaces.Renderable
import ai.prinolix.photoeditor.glengine.models.Dimensions

/**
 * Caching and rendering state are left to subclasses; this class only keeps the input ports and
 * the quality mode.
 */
abstract class Node(protected val tag: String = "Untagged Node") : Cacheable, Renderable {

    /**
     * Input Ports for the node.
     * Input texture attached to the input port of the node will be pass on to the Node to
     * process it accordingly.
     * Note: Count of Input Ports depends on the specific implementation of the node.
     */
    protected val inputTextures = mutableMapOf<UInt, Int>()


    /*
     * Variables that defines rendering quality of the node.
     */
    var inSampledRendering = false


    /**
     * Functions
     */
    fun onInputReady(receivingPort: UInt, inputTexture: Int, hasInputChanged: Boolean) {
        // OR-ing with the existing flag keeps the node dirty when an unchanged input arrives
        // before an earlier change has been rendered.
        setDirty(hasInputChanged || getDirty(inSampledRendering), inSampledRendering)
        inputTextures[receivingPort] = inputTexture
    }

    override suspend fun onOutputSizeChanged(baseDims: Dimensions) {}
}
