/*
 * Single-method interface that returns an Iterable for a given object.
 */
package kotlin.collections.impl;

public interface IterableProvider {
    Iterable iterate(Object obj);
}
