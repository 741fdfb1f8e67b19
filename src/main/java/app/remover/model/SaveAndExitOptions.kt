package app.remover.model

/** Choice of the save-or-discard prompt shown when leaving an edited image. */
enum class SaveAndExitOptions {
    SAVE_EXIT,
    DISCARD_EXIT
}
