/*
 * Declares the single method a Hilt component implements to inject a TutorialFragment's
 * dependencies.
 */
package ai.prinolix.tutorial.ui;

public interface TutorialFragment_GeneratedInjector {
  void injectTutorialFragment(TutorialFragment tutorialFragment);
}
