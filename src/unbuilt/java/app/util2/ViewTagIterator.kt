/*
 * Serves two separate uses, chosen by the constructor. The IndexedMap constructor makes it an
 * iteration cursor: index skips slots whose presence is negative, and remove deletes the slot at
 * invalidIndex after comparing modCount with the saved value. The other constructor reuses the
 * same fields for a view tag: index is the tag key, container is the expected value class,
 * mModCount is passed to notifyStateChanged, and invalidIndex is the API level from which readTag
 * and writeTag replace plain View tags.
 */
package app.util2

import android.os.Build
import android.view.View
import app.collections.IndexedMap
import java.io.Serializable
import java.util.ConcurrentModificationException

abstract class ViewTagIterator {

    companion object Companion{
        /**
         * Both arguments count as false when null, and the result is true when they agree; for
         * example, null and false give true.
         */
        @JvmStatic
        fun sameBoolean(a: Boolean?, b: Boolean?) = a == true == (b == true)
    }

    abstract fun readTag(view: View): Any?
    
    abstract fun writeTag(view: View, value: Any?)

    abstract fun shouldUpdate(oldValue: Any?, newValue: Any?): Boolean
    
    fun skipInvalid() {
        val map = container as IndexedMap<*, *>
        while (index < map.length && map.presence[index] < 0) {
            index++
        }
    }
    
    fun hasNext() = index < (container as IndexedMap<*, *>).length

    constructor(map: IndexedMap<*, *>) {
        this.container = map

        invalidIndex = -1
        mModCount = map.modCount

        skipInvalid()
    }

    constructor(index: Int, tagKeyType: Class<*>, expectedTagValueType: Int, minApiLevel: Int) {
        this.index = index
        this.container = tagKeyType
        this.mModCount = expectedTagValueType
        this.invalidIndex = minApiLevel
    }

    fun getTagValue(view: View): Any? {
        if (Build.VERSION.SDK_INT >= invalidIndex) {
            return readTag(view)
        } else {
            val tag = view.getTag(index)
            // Below the API level, a tag of the wrong class is read as null rather than raising an
            // error.
            if ((container as Class<*>).isInstance(tag)) {
                return tag
            }
            return null
        }
    }

    fun remove() {
        checkForComodification()
        if (invalidIndex == -1) {
            throw IllegalStateException("Call next() before removing element from the iterator.")
        } else {
            val map = this.container as IndexedMap<*, *>
            map.checkMutable()
            map.removeAt(invalidIndex)
            // Resetting to -1 makes a second remove throw, and saving modCount stops this
            // iterator's own removal from tripping checkForComodification.
            invalidIndex = -1
            mModCount = map.modCount
        }
    }

    fun checkForComodification() {
        if ((this.container as IndexedMap<*, *>).modCount != mModCount) {
            throw ConcurrentModificationException()
        }
    }

    fun setTag(view: View, value: Any?) {
        if (Build.VERSION.SDK_INT >= invalidIndex) {
            writeTag(view, value)
        } else {
            val oldValue = getTagValue(view)
            // The tag is written only when shouldUpdate reports a change. Before the write, the
            // view gets an accessibility delegate: a wrapped delegate's compat is reused, any
            // other delegate is bridged, and a fresh bridge is used when there is none.
            // Afterwards, mModCount is passed to notifyStateChanged.
            val needsUpdate = shouldUpdate(oldValue, value)
            if (needsUpdate) {
                val delegate = ViewAccessibility.getDelegate(view)
                val compat = when (delegate) {
                    null -> null
                    is WrappedAccessibilityDelegate -> delegate.compat
                    else -> AccessibilityDelegateBridge(delegate)
                }
                ViewAccessibility.setDelegate(view, compat ?: AccessibilityDelegateBridge())
                view.setTag(this.index, value)
                ViewAccessibility.notifyStateChanged(mModCount, view)
            }
        }
    }

    protected var index = 0

    private val container: Serializable

    private var mModCount: Int = 0

    private var invalidIndex = -1
}
