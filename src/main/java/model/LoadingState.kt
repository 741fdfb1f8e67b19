package model

import app.misc.AlbumsResult

/**
 * Emitted by loadMedia before the MediaStore query runs.
 */
class LoadingState<out T>(val progress: T?) : AlbumsResult<T>() {
    override val data: T?
        get() = progress
}
