package config

/** Process-wide state of the app's first run: true while the onboarding has not been shown yet. */
object AppState {
    @JvmStatic
    var shouldShowOnboarding: Boolean = false
}
