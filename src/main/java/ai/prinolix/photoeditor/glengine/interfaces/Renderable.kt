/*
 * onRender takes a framebuffer handle and returns an Int result.
 */
package ai.prinolix.photoeditor.glengine.interfaces

interface Renderable {
    suspend fun onRender(renderFrameBuffer: Int): Int
}
