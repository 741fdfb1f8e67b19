package model

import app.misc.AlbumsResult

/**
 * Emitted by loadMedia at the end: the albums by name, the all-media album first. Mapped by the
 * gallery into its list of album rows.
 */
class LoadedState<out T>(val albums: T) : AlbumsResult<T>() {
    override val data: T
        get() = albums
}
