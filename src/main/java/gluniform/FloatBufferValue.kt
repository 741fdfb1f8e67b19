/*
 * Wraps a FloatBuffer that uploads nothing itself and ignores remapping.
 */
package gluniform

import java.nio.FloatBuffer

class FloatBufferValue(val buffer: FloatBuffer) : RangeSource {
    override fun bindLocation(index: Int) {
        // no-op
    }

    override fun remap(range: RemapRange): RangeSource = this
}
