package app.misc

/**
 * The album query failed (for example, storage access was not granted).
 */
class AlbumsError<out T>(val message: String, override val data: T?) : AlbumsResult<T>()
