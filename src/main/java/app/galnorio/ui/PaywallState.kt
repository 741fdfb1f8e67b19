package app.galnorio.ui

/**
 * State of the premium plans page: loading, failed, or LoadedState with the plan cards.
 */
sealed class PaywallState {
    object Loading : PaywallState() {
        override fun toString(): String = "Loading"
    }

    object Failed : PaywallState() {
        override fun toString(): String = "Failed"
    }
}
