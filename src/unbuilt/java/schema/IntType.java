/*
 * Shared INSTANCE of a PrimitiveType named "Int", built with IntTypeSelector.INSTANCE.
 */
package schema;

public final class IntType extends PrimitiveType {

    public static final IntType INSTANCE = new IntType();

    public IntType() {
        super("Int", IntTypeSelector.INSTANCE);
    }
}
