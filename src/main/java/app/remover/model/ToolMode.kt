package app.remover.model

/**
 * Tool chosen on the editor hub's task bar. The hub navigates by ordinal (HomeFragmentLambda case
 * 11): watermark, object, lines, clone, remove.
 */
enum class ToolMode {
    TEXT,
    AUTO,
    LINES,
    Clone,
    Remove
}
