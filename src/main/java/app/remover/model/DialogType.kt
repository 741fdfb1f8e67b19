package app.remover.model

/** A dialog the tool hub asks its screen to show. */
enum class DialogType {
    WARNING,
    DISCARD
}
