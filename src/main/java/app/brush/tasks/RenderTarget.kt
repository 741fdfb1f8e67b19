package app.brush.tasks

/**
 * Where a render pass draws: the on-screen GL surface.
 */
enum class RenderTarget {
    SURFACE
}
