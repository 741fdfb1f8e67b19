/*
 * Wraps the MediaRepository that loadMedia reads its context and settings from.
 */
package app.media2

class MediaRepositoryHolder(
    val mediaRepository: MediaRepository,
)
