package billing

/** Premium status at the time it was read. */
data class SubscriptionStatus(val isSubscribed: Boolean) {
    val isPremium: Boolean
        get() = isSubscribed
}
