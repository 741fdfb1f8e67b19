package app.clone

/** The clone screen's view model, under the name the clone helpers use. */
typealias EditorViewModel = cloneeditor.CloneViewModel
