package app.databinding2

/** The clone screen's binding under the name the clone helpers use (layout fragment_clone). */
typealias CloneBinding = FragmentCloneBinding
