package app.watermark.tasks;

/**
 * Injector of the watermark screen (WatermarkFragment); MembersInjectorImpl implements it.
 */
public interface WatermarkInjector {
}
