/*
 * Shared FlagHolder whose enabled value is always true.
 */
package schema;

public final class EnabledFlag extends FlagHolder {

    public static final EnabledFlag INSTANCE = new EnabledFlag();

    public EnabledFlag() {
        super(true);
    }
}
