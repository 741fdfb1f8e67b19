package lists

/**
 * The shared empty list.
 */
object EmptyListHolder {
    val EMPTY: List<Nothing> = emptyList()
}
