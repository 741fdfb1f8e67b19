package gluniform

/**
 * A value a shader variable holds: it uploads itself to a uniform location and can be mapped
 * into a shader's range.
 */
interface RangeSource {
    /** Uploads this value to the uniform at [index] of the current program. */
    fun bindLocation(index: Int)

    /** This value mapped by [range]; values that cannot be remapped return themselves. */
    fun remap(range: RemapRange): RangeSource
}
