/*
 * Final DetectionState subclass with one shared instance held in INSTANCE.
 */
package app.image;

public final class FirstSingleton extends DetectionState {
    public static final FirstSingleton INSTANCE = new FirstSingleton();
}
