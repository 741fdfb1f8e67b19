package errors

/**
 * A feature could not run; its message is shown to the user as it is.
 */
class FeatureException(message: String) : Exception(message)
