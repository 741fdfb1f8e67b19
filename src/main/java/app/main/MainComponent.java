package app.main;

/**
 * Injector of MainActivity (FeatureActivityBase, MainActivity kind); ServiceComponent implements
 * it.
 */
public interface MainComponent {
}
