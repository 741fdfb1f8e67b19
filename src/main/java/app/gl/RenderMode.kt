package app.gl

/**
 * What the GL surface shows: the placeholder image or the editor's renderable graph.
 */
enum class RenderMode {
    PLACEHOLDER, RENDERABLE;
}
