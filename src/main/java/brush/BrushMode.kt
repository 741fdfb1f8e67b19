package brush

/** What a brush stroke does to the mask: paint it, erase it, or nothing. */
enum class BrushMode {
    DRAW,
    ERASE,
    NONE
}
