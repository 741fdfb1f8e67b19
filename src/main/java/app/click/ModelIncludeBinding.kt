package app.click

/** Lock state of the lines screen's model panel: whether the model choice is locked. */
class ModelIncludeBinding(val locked: Boolean = false)
