package app.shared

import ai.prinolix.photoeditor.ui.parent.SharedPurchaseViewModel

/** The purchase screens' shared view model (purchase and dismiss events). */
typealias SharedViewModel = SharedPurchaseViewModel
