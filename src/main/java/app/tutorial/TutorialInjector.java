package app.tutorial;

/**
 * Injector of the tutorial dialog (TutorialFragment); MembersInjectorImpl implements it.
 */
public interface TutorialInjector {
}
