package app.editor.tool

/** The tool picked on the lines screen: drawing a line or erasing it. */
enum class EditorTool {
    DRAW,
    ERASE
}
