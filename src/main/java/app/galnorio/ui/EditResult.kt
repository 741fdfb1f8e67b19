package app.galnorio.ui

/** A failed lines edit: cause and error code (1 the server call failed, 3 its answer was unusable). */
typealias EditResult = errors.ErrorEvent
