package app.premium

/** Outcome of a completed purchase on the purchase screen. */
sealed class PurchaseSuccess {
    /** Premium is on; the purchase screen closes. */
    object premiumActivated : PurchaseSuccess()
}
