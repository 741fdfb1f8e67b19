/*
 * Empty final DetectionState subclass with no members and no shared instance.
 */
package app.image;

public final class SingletonBase extends DetectionState {}
