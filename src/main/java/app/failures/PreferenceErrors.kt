package app.failures

/**
 * Why a stored preference could not be read.
 */
enum class PreferenceErrors {
    NOT_FOUND,
}
