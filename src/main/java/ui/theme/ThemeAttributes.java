/*
 * Exposes a public static one-element int array for shared use.
 */
package ui.theme;

public abstract class ThemeAttributes {
    public static final int[] ATTRS = {16842948};
}
