/*
 * Shared INSTANCE of a PrimitiveType named "Unit", built with AdUtils.INSTANCE.
 */
package schema;

public final class UnitType extends PrimitiveType {

    public static final UnitType INSTANCE = new UnitType();

    public UnitType() {
        super("Unit", AdUtils.INSTANCE);
    }
}
