/*
 * Swaps the operands of compareTo, so compare(1, 2) is positive; reversed() returns the ascending
 * singleton.
 */
package util.comparators

import java.util.Comparator

/**
 * Compares values in reverse natural order.
 */
internal object DescendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = AscendingComparator
}
