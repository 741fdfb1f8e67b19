package app.helpers

/**
 * Preference access handed to the editor's shared state (FeedbackState) by the app component;
 * built with no arguments (AppComponent.providePreferenceHelper). No caller reads a member of it.
 */
class PreferenceHelper
