package app.error

/**
 * A failed processing step: the [cause] if one was thrown, and the [code] of the step that failed
 * (1 the server request, 3 putting the result together).
 */
data class ProcessingError(val cause: Throwable?, val code: Int)
