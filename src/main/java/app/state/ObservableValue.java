/*
 * Pairs a fixed value with a dirty flag that starts false.
 */
package app.state;

public final class ObservableValue {
    public boolean dirty;
    public final Object value;

    public ObservableValue(Object value) {
        this.value = value;
    }
}
