/*
 * Assigns a RemoteConfig to an existing PurchaseParentFragment. injectMembers takes one value from
 * the stored provider and passes it to injectRemoteConfig. That method writes the fragment's
 * remoteConfig field directly, so the field must be accessible from this package.
 */
package ai.prinolix.photoeditor.ui.parent;

import ai.prinolix.photoeditor.core.config.RemoteConfig;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PurchaseParentFragment_MembersInjector implements MembersInjector<PurchaseParentFragment> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public PurchaseParentFragment_MembersInjector(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<PurchaseParentFragment> create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new PurchaseParentFragment_MembersInjector(remoteConfigProvider);
  }

  @Override
  public void injectMembers(PurchaseParentFragment instance) {
    // The provider is asked on each call, not when this injector is constructed.
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectRemoteConfig(PurchaseParentFragment instance,
      RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
