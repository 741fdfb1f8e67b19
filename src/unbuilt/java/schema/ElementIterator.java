/*
 * Iterator over exactly one element: hasNext() is true until the first next(), which clears
 * pending. A second call to next() throws NoSuchElementException. Mode 0 returns the value field
 * of a SingleValueHolder source, any other mode returns the source itself, and remove() always
 * throws.
 */
package schema;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ElementIterator implements Iterator, in.a_2 {

    public final int mode;
    public final Object source;
    public boolean pending;

    public ElementIterator(Object source, int mode) {
        this.mode = mode;
        this.source = source;
        pending = true;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            default:
                return pending;
            case 0:
                return pending;
        }
    }

    @Override
    public final Object next() {
        int i = mode;
        Object obj = source;
        switch (i) {
            default:
                // For example, new ElementIterator(x, 1) returns x once, and the next call throws.
                if (!pending)
                    throw new NoSuchElementException();
                pending = false;
                return obj;
            case 0:
                if (!pending)
                    throw new NoSuchElementException();
                pending = false;
                // Mode 0 needs a SingleValueHolder source, or this cast throws ClassCastException.
                return ((SingleValueHolder) obj).value;
        }
    }

    @Override
    public final void remove() {
        switch (mode) {
            default:
                throw new UnsupportedOperationException();
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
