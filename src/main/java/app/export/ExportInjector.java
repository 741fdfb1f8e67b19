package app.export;

/**
 * Injector of the tool hub (HomeFragment, InjectableFragment variant 1); MembersInjectorImpl implements it.
 */
public interface ExportInjector {
}
