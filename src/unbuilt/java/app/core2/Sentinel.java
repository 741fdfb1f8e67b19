/*
 * Pairs a value with a fall-through flag; toString prints FALL_THROUGH when set, else the value.
 */
package app.core2;

public final class Sentinel {
    public final Object value;
    public final boolean fallThrough;

    public Sentinel(Object value, boolean fallThrough) {
        this.value = value;
        this.fallThrough = fallThrough;
    }

    @Override
    public final String toString() {
        return fallThrough ? "FALL_THROUGH" : String.valueOf(value);
    }
}
