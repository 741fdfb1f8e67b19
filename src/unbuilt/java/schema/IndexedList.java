/*
 * Abstract list shape: iteration, size, indexed get and indexed set, all left to subclasses.
 */
package schema;

import java.util.Iterator;

public abstract class IndexedList implements Iterable, in.a_2 {
    @Override
    public abstract Iterator iterator();

    public abstract int size();

    public abstract Object get(int index);

    public abstract void set(int index, Object value);
}
