/*
 * Natural-order comparator whose reversed() returns the descending singleton rather than building
 * a wrapper.
 */
package util.comparators

import java.util.Comparator

/**
 * Compares values in their natural order.
 */
internal object AscendingComparator : Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = DescendingComparator
}
