package app.error

/**
 * An editing step failed for a reason the screen does not tell apart; the hub answers it with its
 * error dialog.
 */
class GenericError(message: String? = null) : Exception(message)
