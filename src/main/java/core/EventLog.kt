package core

import app.billing.callback.PurchaseCallback
import app.dispatch.AnalyticsEvents

/** Sends this status as the event [kind] of the screen's analytics sink. */
fun String.logEvent(kind: Int, analytics: PurchaseCallback) = AnalyticsEvents.logEvent(this, kind, analytics)
