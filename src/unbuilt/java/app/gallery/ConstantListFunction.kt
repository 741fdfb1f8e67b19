package app.gallery

// Returns the captured list whatever the argument.
class ConstantListFunction(
    val items: List<Any?>,
    val variant: Int,
) : Function1<List<Any?>, List<Any?>> {
    /**
     * The argument is ignored; every call returns the same captured list.
     */
    override fun invoke(p1: List<Any?>): List<Any?> = items
}
