/*
 * Holds one shared FallbackMessageFactory built with kind 0, so it uses SwitchFunction.forKind1.
 */
package app.misc;

public final class Defaults {
    public static final FallbackMessageFactory DEFAULT_INSTANCE = new FallbackMessageFactory(0, 0);
}
