package app.lines.ui;

/**
 * Injector of the lines screen (LinesFragment); MembersInjectorImpl implements it.
 */
public interface LinesInjector {
}
