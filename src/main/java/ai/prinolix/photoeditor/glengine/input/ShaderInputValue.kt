/*
 * Typed shader value that uploads itself to a location; by default, remap returns the same value
 * unchanged.
 */
package ai.prinolix.photoeditor.glengine.input

interface ShaderInputValue<T> {

    val value: T

    fun setValueAtLocation(location: Int)

    fun remap(range: RemapRange): ShaderInputValue<T> = this
}
