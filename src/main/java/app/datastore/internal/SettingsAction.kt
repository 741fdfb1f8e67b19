package app.datastore.internal

/**
 * Drawer entries. The drawer binding posts one inside an Event; HomeContainerCallback kind 7 acts
 * on its ordinal, and NONE (the starting value) does nothing.
 */
enum class SettingsAction {
    NONE,
    TRIAL,
    RATING,
    FEEDBACK,
    CONTACTUS,
    INSTAGRAM,
    FACEBOOK,
    TERMS_AND_CONDITIONS,
    BACKGROUND_CHANGER,
    REFIN,
    MANAGE_SUBSCRIPTION,
}
