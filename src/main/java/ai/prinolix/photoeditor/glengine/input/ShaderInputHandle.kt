package ai.prinolix.photoeditor.glengine.input

/**
 * This abstract class defines the building blocks for shader input handles
 * such as [UniformInputHandle]. It takes two arguments [name] and [currentValue]
 * denoting the variable name and value in the shader.
 *
 * Abstract method [attachHandle] takes in a [Int] type [program] argument, which
 * is the program to which uniform or attribute is attached.
 *
 * Protected property [location] is the handle of the current uniform or attribute.
 *
 * Public method [setValue] takes in a [ShaderInputValue] object and updates the
 * value of the current uniform or attribute handled by the ShaderInputHandle.
 */
abstract class ShaderInputHandle(
    val name: String,
    var currentValue: ShaderInputValue<*>
) {

    /**
     * Stays -1 until attachHandle runs; GL silently ignores uniform writes to location -1.
     */
    protected var location: Int = -1

    abstract fun attachHandle(program: Int)

    fun detach() {
        // Do nothing.
    }

    /**
     * The task reads currentValue when it runs, not when it is created, so it applies the latest
     * value.
     */
    fun getGLTask(): suspend () -> Unit = {
        currentValue.setValueAtLocation(location)
    }

    open fun setValue(value: ShaderInputValue<*>): suspend () -> Unit {
        currentValue = value
        return getGLTask()
    }
}
