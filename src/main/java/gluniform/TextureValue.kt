/*
 * Texture id and unit pair; it never uploads or remaps itself.
 */
package gluniform

class TextureValue(val textureId: Int, val unit: Int): RangeSource {
    override fun bindLocation(index: Int) {
        // NO-OP
    }

    override fun remap(range: RemapRange): RangeSource =  this
}
