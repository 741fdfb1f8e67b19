package app.remover.model

/**
 * Tool chosen on the clone screen: DRAW clones from the picked source, ERASE restores the original
 * under earlier clone strokes.
 */
enum class CloneOption {
    DRAW,
    ERASE
}
