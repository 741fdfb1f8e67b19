package navigation

/** Opens the purchase screen from home; see HomeToPurchase. */
typealias GoToPurchaseAction = HomeToPurchase
