package ai.prinolix.photoeditor.glengine.input

/**
 * The [RemappableUniformInputHandle] class provides the ability to remap
 * the values of uniforms to the constraints defined by the fragment shader
 */
class RemappableUniformInputHandle<T: Number>(
    name: String,
    handleValue: ShaderInputValue<T>,
    private val range: RemapRange
) : UniformInputHandle(name, handleValue.remap(range)) {

    override fun setValue(value: ShaderInputValue<*>): suspend () -> Unit {
        // Each later value is remapped as well, so updates keep the same range as the initial
        // value.
        return super.setValue(value.remap(range))
    }
}
