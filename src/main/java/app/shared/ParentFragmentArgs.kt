package app.shared

import ai.prinolix.photoeditor.ui.parent.PurchaseParentFragmentArgs

/** Arguments of the purchase screen (PurchaseParentFragment): the origin that opened it. */
typealias ParentFragmentArgs = PurchaseParentFragmentArgs
