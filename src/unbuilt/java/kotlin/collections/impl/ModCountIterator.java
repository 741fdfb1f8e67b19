/*
 * Iterator over the single value held by a ModCountCollection. It yields collection.value once and
 * then reports no more elements. The modification count is recorded at construction. next and
 * remove compare it with the current count and throw ConcurrentModificationException if the
 * collection has changed.
 */
package kotlin.collections.impl;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class ModCountIterator implements Iterator {
    public final ModCountCollection collection;
    public boolean done;
    public final int expectedModCount;

    public ModCountIterator(ModCountCollection modCountCollection) {
        this.collection = modCountCollection;
        this.expectedModCount = ModCountCollection.initialModCount(modCountCollection);
    }

    public final void checkForComodification() {
        if (ModCountCollection.currentModCount(this.collection) != this.expectedModCount) {
            throw new ConcurrentModificationException("ModCount: " + ModCountCollection.modCountForMessage(this.collection) + "; expected: " + this.expectedModCount);
        }
    }

    public final Object advance() {
        if (this.done) {
            throw new NoSuchElementException();
        }
        // done is set before the check, so even a failed check leaves the iterator exhausted, and
        // a second next throws NoSuchElementException.
        this.done = true;
        checkForComodification();
        return this.collection.value;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return !this.done;
    }

    @Override // java.util.Iterator
    public final Object next() {
        return advance();
    }

    @Override // java.util.Iterator
    public final void remove() {
        // Clears the whole collection. It can run before next, since it checks only the
        // modification count and not done.
        checkForComodification();
        this.collection.clear();
    }
}
