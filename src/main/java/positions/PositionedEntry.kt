package positions

/**
 * An entry sorted by its [position] (MultiComparator kind 5).
 */
interface PositionedEntry {
    val position: Int
}
