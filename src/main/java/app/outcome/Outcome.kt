package app.outcome

/**
 * The result of reading a stored value: [Success] with the value or [Failure] with the reason.
 */
sealed class Outcome

class Success(val value: Any?) : Outcome()

class Failure(val error: Any?) : Outcome()
