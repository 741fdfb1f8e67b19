package app.gallery;

/**
 * Injector of the gallery screen (InjectableFragment variant 0); MembersInjectorImpl implements it.
 */
public interface GalleryInjector {
}
