/*
 * Wraps a preference store in a class with one read-only property.
 */
package app.preferences

import app.prefs.PreferenceStore

class PreferencesHolder(
    val preferences: PreferenceStore,
)
