package ai.prinolix.photoeditor.glengine.input

/**
 * The [RemappableUniformInputHandle] class provides the ability to remap
 * the values of uniforms to the constraints defined by the fragment shader
 */
class RemappableUniformInputHandle<T: Number>(
    name: String,
    currentValue: ShaderInputValue<T>,
    private val remapRange: RemapRange
) : UniformInputHandle(name, currentValue.remap(remapRange)) {

    override fun setValue(value: ShaderInputValue<*>): suspend () -> Unit {
        // Each later value is remapped as well, so updates keep the same range as the initial
        // value.
        return super.setValue(value.remap(remapRange))
    }
}
