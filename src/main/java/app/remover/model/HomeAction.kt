package app.remover.model

import ai.prinolix.photoeditor.remove.ui.model.CloseAction

/** What closing a feature screen does: [CloseAction.ShowWarningDialog] (ordinal 0) or [CloseAction.ForceNavigateBack] (1). */
typealias HomeAction = CloseAction

/** The warning the object screen shows before closing; the same choice as [HomeAction]. */
typealias WarningDialogType = CloseAction
