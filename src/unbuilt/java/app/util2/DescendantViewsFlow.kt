/*
 * Lazily yields a view and then, if it is a ViewGroup, the views obtained by flattening a
 * ChildViewIterator over it.
 */
package app.util2

import android.view.View
import android.view.ViewGroup
import app.views.ChildViewIterator

internal fun View.descendantViews(): Sequence<View> = sequence {
    yield(this@descendantViews)

    if (this@descendantViews is ViewGroup) {
        yieldAll(FlatteningIterator(ChildViewIterator(this@descendantViews, 1)))
    }
}
