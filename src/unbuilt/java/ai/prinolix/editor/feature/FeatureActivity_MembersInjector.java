/*
 * Injects a PreferenceManager into the preferenceManager field of FeatureActivity. The
 * injectMembers method pulls a value from the provider and hands it to the static
 * injectPreferenceManager. That static method can also be called directly with an instance already
 * in hand. The field must be visible from this package for the assignment to compile.
 */
package ai.prinolix.editor.feature;

import ai.prinolix.photoeditor.core.sharedpreferences.PreferenceManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeatureActivity_MembersInjector implements MembersInjector<FeatureActivity> {
  private final Provider<PreferenceManager> preferenceManagerProvider;

  public FeatureActivity_MembersInjector(
      Provider<PreferenceManager> preferenceManagerProvider) {
    this.preferenceManagerProvider = preferenceManagerProvider;
  }

  public static MembersInjector<FeatureActivity> create(
      Provider<PreferenceManager> preferenceManagerProvider) {
    return new FeatureActivity_MembersInjector(preferenceManagerProvider);
  }

  @Override
  public void injectMembers(FeatureActivity instance) {
    // A new provider lookup happens on each call, so injecting the same activity twice can assign
    // a different object.
    injectPreferenceManager(instance, preferenceManagerProvider.get());
  }

  public static void injectPreferenceManager(FeatureActivity instance,
      PreferenceManager preferenceManager) {
    instance.preferenceManager = preferenceManager;
  }
}
