package tutorial

/**
 * The screen a tutorial is opened for; the enum itself is ai.prinolix.tutorial.ui.TutorialSource.
 */
typealias TutorialSource = ai.prinolix.tutorial.ui.TutorialSource
