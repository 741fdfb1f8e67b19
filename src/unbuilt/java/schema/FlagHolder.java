/*
 * Base class holding one boolean, fixed at construction and never changed.
 */
package schema;

public abstract class FlagHolder {
    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
