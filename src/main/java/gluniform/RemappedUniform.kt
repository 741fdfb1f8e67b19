/*
 * Uniform that remaps its initial value and every update through remapRange before storing them.
 */
package gluniform

class RemappedUniform(name: String, currentValue: RangeSource, val remapRange: RemapRange): Uniform(name, currentValue.remap(remapRange)) {
    override fun updateValue(value: RangeSource): UniformChange? {
        return super.updateValue(value.remap(remapRange))
    }
}
