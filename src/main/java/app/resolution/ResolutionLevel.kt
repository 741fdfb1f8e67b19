package app.resolution

/**
 * Resolution a result is saved at: HD goes through the enhance step first, NON_HD saves the
 * image as it is.
 */
enum class ResolutionLevel {
    HD,
    NON_HD
}
