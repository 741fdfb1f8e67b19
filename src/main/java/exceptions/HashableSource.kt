package exceptions

/**
 * A value whose shape is told by a [Descriptor]: a name and an ordered list of elements.
 * CompatHelper.computeHash hashes that shape.
 */
interface HashableSource {
    fun descriptor(): Descriptor

    interface Descriptor {
        fun name(): String

        fun elementCount(): Int

        fun elementAt(index: Int): Any?
    }
}
