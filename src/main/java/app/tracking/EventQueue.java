package app.tracking;

/**
 * Settings handed to the event tracker when App starts it. reporterSetting is the
 * limit-data-sharing choice; the app sets none.
 */
public final class EventQueue {
    public Boolean reporterSetting;
}
