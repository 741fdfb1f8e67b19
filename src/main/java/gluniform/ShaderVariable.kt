package gluniform

abstract class ShaderVariable(val name: String, value: RangeSource) {

    var value = value
        private set

    /**
     * Stays -1 until bindLocation runs after linking.
     */
    var location = -1

    /** Whether the current value has been bound to the linked program. */
    var uniformBound = false

    abstract fun bindLocation(index: Int)

    /**
     * The value is stored immediately; ShaderProgram queues the returned change and applies it on
     * its next draw.
     */
    open fun updateValue(value: RangeSource): UniformChange? {
        this.value = value
        return UniformChange(this, null)
    }
}
