package errors

/**
 * A failed edit: the cause, when there is one, and the code the screens show an error for
 * (1 the server call failed, 3 its answer could not be used).
 */
data class ErrorEvent(val throwable: Throwable?, val code: Int)

/** The object screen's name for [ErrorEvent]. */
typealias ErrorState = ErrorEvent

/** The lines screen's name for [ErrorEvent]. */
typealias AppError = ErrorEvent
