package ai.prinolix.photoeditor.preferences

/** Checks purchases and trial eligibility against the billing client; see app.premium.PremiumStatusChecker. */
typealias PurchaseValidator = app.premium.PremiumStatusChecker
