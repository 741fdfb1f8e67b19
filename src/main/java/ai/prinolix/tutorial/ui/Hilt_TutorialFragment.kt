package ai.prinolix.tutorial.ui

import app.dialog.BaseDialog

/**
 * Hilt base of TutorialFragment: the editor dialog base, kind 1 (view model from the app's
 * component, no injected fields).
 */
abstract class Hilt_TutorialFragment : BaseDialog(1)
