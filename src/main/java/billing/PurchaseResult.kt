package billing

/**
 * Result of one billing operation of BillingRepository: SuccessResult with its data, or
 * ErrorResult with a BillingErrorCode and message.
 */
sealed class PurchaseResult
