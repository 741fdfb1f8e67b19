package app.state

/**
 * Chooses whether the aspect-corrected quad covers or fits the surface.
 */
enum class ScaleType {
    CENTER_CROP, CENTER_INSIDE;
}
