package model

/**
 * Which media the gallery lists.
 */
enum class MediaType {
    IMAGE,
    VIDEO,
}
