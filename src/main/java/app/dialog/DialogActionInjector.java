package app.dialog;

/**
 * Injector of the remove-watermark offer (RemoveWatermarkDialog); MembersInjectorImpl implements it.
 */
public interface DialogActionInjector {
}
