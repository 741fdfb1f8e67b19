package app.clone;

/**
 * Injector of the clone screen (CloneFragment); MembersInjectorImpl implements it.
 */
public interface CloneInjector {
}
