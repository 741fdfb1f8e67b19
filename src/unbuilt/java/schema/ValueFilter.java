/*
 * Declares a boolean test and a string formatter over xn.w_2 values, plus a description getter.
 */
package schema;

public interface ValueFilter {

    boolean matches(xn.w_2 value);

    String format(xn.w_2 value);

    String getDescription();
}
