package gluniform

/** Called by [ShaderProgram]'s owner after each draw call. */
fun interface AfterDrawHandler {
    fun afterDraw()
}
