package app.purchase2

/** The yearly plan could not be loaded. */
object ErrorState : UiState() {
    override fun toString(): String = "Error"
}
