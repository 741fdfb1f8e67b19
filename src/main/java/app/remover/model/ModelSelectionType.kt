package app.remover.model

/** Model the remover uses; BASE is the only one the screens select. */
enum class ModelSelectionType {
    BASE
}
