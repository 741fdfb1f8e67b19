package app.gallery

// Returns the captured list whatever the argument.
class ConstantListFunction<T>(
    val items: List<T>,
    val variant: Int,
) : Function1<List<T>, List<T>> {
    /**
     * The argument is ignored; every call returns the same captured list.
     */
    override fun invoke(p1: List<T>): List<T> = items
}
