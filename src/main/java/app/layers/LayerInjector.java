package app.layers;

/**
 * Injector of the layer-editing screen; MembersInjectorImpl implements it.
 */
public interface LayerInjector {
}
