package app.galnorio.ui

/**
 * View-model representing all state for a rendered state of the page.
 */
data class LoadedState(
    val yearlyCard: PackageCardState,
    val weeklyCard: PackageCardState,
    val lifetimeCard: PackageCardState,
    val actionBtnText: ResourceText,
    val explanationText: ResourceText?
) : PaywallState() {
    /**
     * Prints as "Loaded(...)" rather than the class name LoadedState.
     */
    override fun toString(): String =
        "Loaded(yearlyCard=$yearlyCard, weeklyCard=$weeklyCard, lifetimeCard=$lifetimeCard, " +
            "actionBtnText=$actionBtnText, explanationText=$explanationText)"
}
