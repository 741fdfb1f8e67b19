package app.discount

/**
 * Progress of loading the discounted yearly plan; once loaded the state is an
 * app.discount.timer.Loaded.
 */
sealed class SubscriptionState {
    object Loading : SubscriptionState()

    object Error : SubscriptionState()
}
