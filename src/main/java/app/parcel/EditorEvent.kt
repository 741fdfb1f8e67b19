package app.parcel

/** One-off events the share screen sends to the editor view model. */
enum class EditorEvent {
    SHARE_OPENED
}
