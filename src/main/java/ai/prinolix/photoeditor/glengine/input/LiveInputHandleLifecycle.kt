package ai.prinolix.photoeditor.glengine.input

/**
 * GLInputManager calls these around each draw, in input order.
 */
interface LiveInputHandleLifecycle {

    /**
     * Method to be overridden to use before opengl rendering cycle.
     */
    fun onBeforeRender()

    /**
     * Method to be overridden to use after opengl rendering cycle.
     */
    fun onAfterRender()

}
