package app.dispatch2;

/**
 * Injector of FeatureActivity (FeatureActivityBase kind 0); ServiceComponent implements it.
 */
public interface DispatchComponent {
}
