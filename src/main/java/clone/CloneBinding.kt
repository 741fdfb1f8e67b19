package clone

/** The clone screen's binding (layout fragment_clone). */
typealias CloneBinding = app.databinding2.FragmentCloneBinding
