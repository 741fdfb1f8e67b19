package subscription

/** The screens' premium-status reader; see app.subscription.SubscriptionListener. */
typealias SubscriptionListener = app.subscription.SubscriptionListener
