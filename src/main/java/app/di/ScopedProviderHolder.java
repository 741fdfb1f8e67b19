/*
 * Stores one ScopedProvider reference and has no behaviour of its own.
 */
package app.di;

public final class ScopedProviderHolder {
    public final ScopedProvider component;

    public ScopedProviderHolder(ScopedProvider scopedProvider) {
        this.component = scopedProvider;
    }
}
