/*
 * Holds a single ScopedProvider reference, set once at construction.
 */
package app.di;

public final class ScopedProviderLink {
    public final ScopedProvider component;

    public ScopedProviderLink(ScopedProvider scopedProvider) {
        this.component = scopedProvider;
    }
}
