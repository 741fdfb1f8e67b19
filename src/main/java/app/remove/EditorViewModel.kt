package app.remove

/** The remove screen's view model under the name its jobs use. */
typealias EditorViewModel = RemoverViewModel
