package editing

/**
 * Folder names the editing session uses under the app's files directory.
 */
object Config {
    const val DIR_TOOLS = "tools"
}
