package app.media2

import com.google.android.material.button.MaterialButton
import com.google.android.material.button.MaterialButtonToggleGroup
import listing.ListEntry
import model.MediaItem
import ordering.OrderedEntry
import positions.PositionedEntry

/**
 * A Comparator whose ordering is chosen by [kind]; [target] holds whatever that ordering needs
 * (a key comparator, a button group or a selector function).
 */
class MultiComparator(
	val target: Any?,
	val kind: Int,
) : Comparator<Any?> {
	/**
	 * Every branch casts without checking, so p0, p1 and target must match the kind or a
	 * ClassCastException is thrown.
	 */
	override fun compare(p0: Any?, p1: Any?): Int {
		when (kind) {
			0 -> {
				val typedKey = target as Comparator<String>
				val v1 = (p0 as MediaItem).bucket
				val v2 = (p1 as MediaItem).bucket
				return typedKey.compare(v1, v2)
			}

			1 -> {
				val v1 = p0 as OrderedEntry
				val v2 = p1 as OrderedEntry
				return v1.order - v2.order
			}

			2 -> {
				val v1 = p0 as IntArray
				val v2 = p1 as IntArray
				// Only the first element is compared; each array needs at least one element.
				return v1[0] - v2[0]
			}

			4 -> {
				val v1 = p0 as MaterialButton
				val v2 = p1 as MaterialButton
				// false sorts before true, so unchecked buttons come first, then unpressed ones,
				// then group child order.
				var result = v1.isChecked.compareTo(v2.isChecked)
				if (0 == result) {
					result = v1.isPressed.compareTo(v2.isPressed)
					if (0 == result) {
						val btnGroup = target as MaterialButtonToggleGroup
						result = btnGroup.indexOfChild(v1).compareTo(btnGroup.indexOfChild(v2))
					}
				}

				return result
			}

			5 -> {
				val v1 = p0 as PositionedEntry
				val v2 = p1 as PositionedEntry
				return v1.position - v2.position
			}

			6 -> {
				val v1 = target as ((Any?, Any?) -> Number)
				// The result is truncated, so 0.5 becomes 0 and the two values count as equal.
				return v1(p0, p1).toInt()
			}
		}
		// compare the toString() of the selected keys of both objects
		val key = target as ((ListEntry) -> Any?)
		val toString1 = key(p0 as ListEntry).toString()
		val toString2 = key(p1 as ListEntry).toString()
		return compareValues(toString1, toString2)
	}
}
