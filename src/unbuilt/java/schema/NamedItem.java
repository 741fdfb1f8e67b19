/*
 * Abstract ValueFilter carrying a description and an int kind. format() passes this item and its
 * argument to v1_2.p for every kind, getDescription() returns the stored text, and matches() is
 * left to subclasses.
 */
package schema;

import rn.v1_2;

public abstract class NamedItem implements ValueFilter {
    public int kind;
    public final String description;

    public NamedItem(String description, int kind) {
        this.kind = kind;
        this.description = description;
    }

    @Override
    public final String format(xn.w_2 w) {
        switch (kind) {
            default:
                return v1_2.p(this, w);
            case 0:
                return v1_2.p(this, w);
        }
    }

    @Override
    public final String getDescription() {
        return description;
    }

    // Any kind other than 1 falls back to 0; the last argument is ignored.
    public NamedItem(String description, int kind, int unused) {
        this(description, kind == 1 ? 1 : 0);
    }
}
