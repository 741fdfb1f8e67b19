package app.purchase2

/** The yearly plan is being loaded. */
object LoadingState : UiState() {
    override fun toString(): String = "Loading"
}
