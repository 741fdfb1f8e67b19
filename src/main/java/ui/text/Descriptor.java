/*
 * toString is final and returns format(), so subclasses control the text only through format.
 */
package ui.text;

public abstract class Descriptor {
    public abstract String format();

    public abstract String key();

    public abstract String tag();

    @Override
    public final String toString() {
        return format();
    }
}
