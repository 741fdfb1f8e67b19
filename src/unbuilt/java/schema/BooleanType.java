/*
 * Shared INSTANCE of a PrimitiveType named "Boolean", built with BaseModule.INSTANCE.
 */
package schema;

public final class BooleanType extends PrimitiveType {

    public static final BooleanType INSTANCE = new BooleanType();

    public BooleanType() {
        super("Boolean", BaseModule.INSTANCE);
    }
}
