/*
 * Declares one method that accepts a TrialInfoFragment to be injected.
 */
package ai.prinolix.photoeditor.ui.trial;

public interface TrialInfoFragment_GeneratedInjector {
  void injectTrialInfoFragment(TrialInfoFragment trialInfoFragment);
}
