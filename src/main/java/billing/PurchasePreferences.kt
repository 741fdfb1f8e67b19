package billing

/** The premium-status store; see app.purchases.SubscriptionStore. */
typealias PurchasePreferences = app.purchases.SubscriptionStore
