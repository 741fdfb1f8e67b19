package app.misc

/**
 * Where a demo image stands: on disk, being fetched, or still to fetch. The gallery branches on
 * the ordinal (0 opens, 1 waits, 2 starts the download), so the order is fixed.
 */
enum class DownloadStatus {
    DOWNLOADED,
    DOWNLOADING,
    DOWNLOADABLE,
}
