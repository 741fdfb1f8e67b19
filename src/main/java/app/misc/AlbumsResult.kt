package app.misc

/**
 * State of the gallery's album query: loading (model.LoadingState), loaded (model.LoadedState) or
 * failed (AlbumsError). Each state may carry data; [map] keeps the state and maps the data.
 */
abstract class AlbumsResult<out T> {
    abstract val data: T?

    /**
     * The same state with its data mapped; a state without data stays without data.
     */
    fun <R> map(transform: (T) -> R): AlbumsResult<R> {
        val mapped = data?.let(transform)
        return when (this) {
            is AlbumsError -> AlbumsError(message, mapped)
            is model.LoadedState -> model.LoadedState(mapped as R)
            else -> model.LoadingState(mapped)
        }
    }
}
