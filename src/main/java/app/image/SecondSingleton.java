/*
 * Final DetectionState subclass with one shared instance held in INSTANCE.
 */
package app.image;

public final class SecondSingleton extends DetectionState {
    public static final SecondSingleton INSTANCE = new SecondSingleton();
}
