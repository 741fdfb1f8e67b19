package credits

import ai.prinolix.photoeditor.ui.parent.SharedPurchaseViewModel

/** The purchase screens' shared view model, through which the trial screen closes them. */
typealias CreditsViewModel = SharedPurchaseViewModel
