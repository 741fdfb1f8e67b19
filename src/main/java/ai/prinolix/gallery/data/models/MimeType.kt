package ai.prinolix.gallery.data.models

/**
 * Represents various media types.
 */
enum class MimeType {
    /**
     * Declaration order fixes each value's ordinal and its place in values().
     */
    ALL,
    IMAGE,
    VIDEO,
}
