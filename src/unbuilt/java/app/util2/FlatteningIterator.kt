/*
 * Iterates in one of two modes, chosen by the constructor. Mode 0 walks a tree: each element
 * returned by next is passed to a child-iterator function, and when the result is non-empty the
 * parent iterator is pushed onto stack and the result becomes the current iterator, so the walk is
 * pre-order and depth-first. Mode 1 flattens a TransformingSequence: each outer element is
 * transformed into an inner iterator, and empty inner iterators are skipped. The fields current
 * and stack hold different types in each mode, so every cast depends on mode.
 */
package app.util2

import app.functions.IteratorFunctions
import app.sequences.TransformingSequence
import java.util.ArrayList
import java.util.NoSuchElementException

class FlatteningIterator<T> : Iterator<T> {
    constructor(iterator: Iterator<T>) {
        mode = 0
        current = IteratorFunctions.CHILD_ITERATOR
        stack = ArrayList<Any?>()
        this.iterator = iterator
    }

    constructor(sequence: TransformingSequence<*, *, T>) {
        mode = 1
        stack = sequence
        iterator = sequence.sequence.iterator()
    }

    override fun hasNext(): Boolean {
        return when (mode) {
            0 -> iterator.hasNext()
            else -> advance()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        when (mode) {
            0 -> {
                val result = iterator.next()
                val nextIterator = (current as (Any?) -> Iterator<*>?).invoke(result)
                when {
                    // With nothing to descend into, saved parent iterators are popped until one
                    // still has elements; if the stack runs out, the exhausted iterator stays in
                    // place and hasNext returns false.
                    nextIterator == null || !nextIterator.hasNext() -> {
                        while (!iterator.hasNext()) {
                            val list = stack as MutableList<Any?>
                            if (list.isEmpty())
                                break;
                            iterator = list.last() as Iterator<*>
                            list.removeAt(list.lastIndex)
                        }
                    }
                    else -> {
                        // push the current iterator and iterate with the next
                        (stack as MutableList<Any?>).add(iterator)
                        iterator = nextIterator
                    }
                }
                return result as T
            }
            else -> {
                if (!advance())
                    throw NoSuchElementException()
                // When advance returns true it has left a non-empty inner iterator in current, so
                // the non-null assertion holds here.
                return (current as Iterator<T>?)!!.next()
            }
        }
    }

    private var mode: Int

    private var iterator: Iterator<*>

    // the child-iterator function in mode 0, the current inner iterator in mode 1
    private var current: Any? = null
    private val stack : Any?

    @Suppress("UNCHECKED_CAST")
    private fun advance(): Boolean {
        val current = current as Iterator<T>?
        if (current?.hasNext() == false) {
            this.current = null // remove the iterator as it does not have any more items
        }

        while (this.current == null) {
            if (!iterator.hasNext())
                return false
            val element = iterator.next()
            val transformerResult = stack.let { sequence ->
                val seq = sequence as TransformingSequence<Any?, Any?, T>
                seq.iterator.invoke(seq.transformer.invoke(element))
            }
            if (transformerResult.hasNext()) {
                this.current = transformerResult
                break
            }
            // else keep iterating and dropping empty iterators
        }
        return true
    }
}
