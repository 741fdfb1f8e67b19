package ordering

/**
 * An entry sorted by its [order] (MultiComparator kind 1).
 */
interface OrderedEntry {
    val order: Int
}
