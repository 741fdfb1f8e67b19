package listing

/**
 * An entry of a list sorted by a selected key (MultiComparator's default ordering compares the
 * keys' string forms).
 */
interface ListEntry
