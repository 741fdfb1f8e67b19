/*
 * Copies a collection into an array and copes with the collection changing size during iteration.
 * The array starts at the reported size, is trimmed when the iterator ends early, and grows by
 * about half while elements keep coming. The one-argument form reuses one shared empty array for
 * empty input. The two-argument form fills the caller's array when it is large enough and nulls
 * the slot after the last element; otherwise it allocates an array of the caller's component type.
 */
package app.removal

// Largest array size the growth step may reach
private const val MAX_ARRAY_SIZE = Int.MAX_VALUE - 2

internal fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val iterator = collection.iterator()
    // A nonzero size with an already exhausted iterator means the collection shrank, and it gets
    // the same empty result.
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // The collection grew while iterating: enlarge by about half
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                newSize = MAX_ARRAY_SIZE
                if (i >= MAX_ARRAY_SIZE) {
                    throw OutOfMemoryError()
                }
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // The iterator ended before the reported size, so only the i elements read are kept.
            return result.copyOf(i)
        }
    }
}

internal fun toArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.size > 0) {
            // A null first slot marks that no elements follow.
            array[0] = null
        }
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.size > 0) {
            array[0] = null
        }
        return array
    }
    var result = if (size <= array.size) {
        array
    } else {
        // A new array of the caller's element class keeps the returned array's runtime type.
        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    }
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // The collection grew while iterating: enlarge by about half
            var newSize = (i * 3 + 1) ushr 1
            if (newSize <= i) {
                newSize = MAX_ARRAY_SIZE
                if (i >= MAX_ARRAY_SIZE) {
                    throw OutOfMemoryError()
                }
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            if (result === array) {
                // Mark the end of the elements in the caller's array
                array[i] = null
                return array
            }
            // A grown or newly made array is trimmed to the i elements read.
            return result.copyOf(i)
        }
    }
}

private val EMPTY_ARRAY = arrayOfNulls<Any>(0)
