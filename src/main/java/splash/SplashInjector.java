package splash;

/**
 * Injector of the splash screen; MembersInjectorImpl implements it.
 */
public interface SplashInjector {
}
