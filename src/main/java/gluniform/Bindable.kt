package gluniform

/** A shader input that must be bound before each draw, such as a texture or a vertex attribute. */
interface Bindable {
    fun enable()

    fun disable()
}
