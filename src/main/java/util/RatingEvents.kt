package util

import app.billing.callback.PurchaseCallback
import app.dispatch.AnalyticsEvents

/** Logs a rating-dialog event (code as in [AnalyticsEvents.event]) with [status]. */
fun logRatingEvent(status: String, code: Int, analytics: PurchaseCallback) =
    AnalyticsEvents.logEvent(status, code, analytics)
